package com.galnolor.common;

/**
 * View ids of the confirm / firmware-update dialog layouts, by name.
 */
public final class CommonViewIds {
    public static final int st_negative = R.id.st_negative;
    public static final int st_positive = R.id.st_positive;
    public static final int sub_content = R.id.sub_content;
    public static final int tv_content = R.id.tv_content;
    public static final int tv_title = R.id.tv_title;

    private CommonViewIds() {
    }
}
