package com.galnolor.common;

/**
 * Style ids of the common module, by name.
 */
public final class StyleIds {
    public static final int BottomDialogAnimation = R.style.BottomDialogAnimation;

    private StyleIds() {
    }
}
