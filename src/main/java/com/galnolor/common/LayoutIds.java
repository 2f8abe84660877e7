/*
 * Exposes the common module's layout ids as plain constants for code that inflates the confirm
 * dialog, the image help dialog, or the web view activity and fragment.
 */
package com.galnolor.common;

/**
 * Layout ids of the common module, by name.
 */
public final class LayoutIds {
    public static final int common_confirm_dialog = R.layout.common_confirm_dialog;
    public static final int common_image_help_dialog = R.layout.common_image_help_dialog;
    public static final int common_web_view_activity = R.layout.common_web_view_activity;
    public static final int common_webview_fragment = R.layout.common_webview_fragment;

    private LayoutIds() {
    }
}
