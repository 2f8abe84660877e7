package com.galnolor.common;

/**
 * String ids used by the common widgets, by name.
 */
public final class CommonStrings {
    public static final int eq_custom_default = R.string.eq_custom_default;
    public static final int ota_download = R.string.ota_download;
    public static final int ota_install = R.string.ota_install;
    public static final int ota_show_more = R.string.ota_show_more;

    private CommonStrings() {
    }
}
