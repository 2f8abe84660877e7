/*
 * Re-exports five string ids from the common module's R under this package. Each field holds the
 * id, not the text, so a caller still resolves it through Resources or a Context.
 */
package app.common.resource;

import com.galnolor.common.R;

/**
 * Product display-name strings, as the real R ids.
 */
public final class CommonProductRes {
    public static final int common_product_a3301 = R.string.common_product_a3301;
    public static final int common_product_a3302 = R.string.common_product_a3302;
    public static final int common_product_a3305 = R.string.common_product_a3305;
    public static final int common_product_a3510 = R.string.common_product_a3510;
    public static final int common_product_a3511 = R.string.common_product_a3511;

    private CommonProductRes() {
    }
}
