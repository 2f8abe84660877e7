/*
 * Re-exports four string ids from this app's R under their own names. Each field holds the int id,
 * read at class load, not the text.
 */
package com.galnolor.ankerwork.deviceExport;

import com.galnolor.ankerwork.R;

/**
 * String resource ids used by the product models.
 */
public final class StringIds {
    public static final int common_label_a3301 = R.string.common_label_a3301;
    public static final int common_label_a3302 = R.string.common_label_a3302;
    public static final int common_label_a3305 = R.string.common_label_a3305;
    public static final int common_product_none = R.string.common_product_none;

    private StringIds() {
    }
}
