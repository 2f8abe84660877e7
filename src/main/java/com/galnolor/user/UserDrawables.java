package com.galnolor.user;

/**
 * Drawable resource ids of this module, by name: each field is the generated R.drawable id.
 */
public final class UserDrawables {
    public static final int ic_pulltorefresh_arrow = R.drawable.ic_pulltorefresh_arrow;
    public static final int user_img_load_error = R.drawable.user_img_load_error;

    private UserDrawables() {
    }
}
