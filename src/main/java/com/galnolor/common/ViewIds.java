/*
 * Collects the view ids found in the common layouts under their resource names, for findViewById
 * or binding lookups.
 */
package com.galnolor.common;

/**
 * View ids of the common layouts, by name.
 */
public final class ViewIds {
    public static final int common_wf_root_lay = R.id.common_wf_root_lay;
    public static final int flFragment = R.id.flFragment;
    public static final int image_help = R.id.image_help;
    public static final int image_help_close = R.id.image_help_close;
    public static final int ivNetRefresh = R.id.ivNetRefresh;
    /**
     * These dialog ids also appear in CommonViewIds; both classes read the same R.id values, so
     * either one gives the same id.
     */
    public static final int st_negative = R.id.st_negative;
    public static final int st_positive = R.id.st_positive;
    public static final int sub_content = R.id.sub_content;
    public static final int titleBar = R.id.titleBar;
    public static final int tvError = R.id.tvError;
    public static final int tv_content = R.id.tv_content;
    public static final int tv_title = R.id.tv_title;

    private ViewIds() {
    }
}
