/*
 * Re-exports the StateButton styleable from the module's R class under fixed names, so a custom
 * view can read its XML attributes: the array picks which attributes to fetch, and each index
 * constant picks one value out of the resulting TypedArray.
 */
package com.galnolor.common;

/**
 * Styleable of StateText (the StateButton attributes), by name.
 */
public final class CommonStyleables {
    /**
     * Pass this array to obtainStyledAttributes; the returned TypedArray has one slot per
     * attribute, in the order the index constants below name.
     */
    public static final int[] StateButton = R.styleable.StateButton;
    /**
     * Each constant from here on is a position in that TypedArray, not a resource id, so it only
     * has meaning with an array obtained from StateButton.
     */
    public static final int StateButton_disableBackgroundColor = R.styleable.StateButton_disableBackgroundColor;
    public static final int StateButton_disableBackgroundColorEnd = R.styleable.StateButton_disableBackgroundColorEnd;
    public static final int StateButton_disableTextColor = R.styleable.StateButton_disableTextColor;
    public static final int StateButton_is_round = R.styleable.StateButton_is_round;
    public static final int StateButton_left_bottom_radius = R.styleable.StateButton_left_bottom_radius;
    public static final int StateButton_left_top_radius = R.styleable.StateButton_left_top_radius;
    public static final int StateButton_normalBackgroundColor = R.styleable.StateButton_normalBackgroundColor;
    public static final int StateButton_normalBackgroundColorEnd = R.styleable.StateButton_normalBackgroundColorEnd;
    public static final int StateButton_normalTextColor = R.styleable.StateButton_normalTextColor;
    public static final int StateButton_orientation = R.styleable.StateButton_orientation;
    public static final int StateButton_pressedBackgroundColor = R.styleable.StateButton_pressedBackgroundColor;
    public static final int StateButton_pressedBackgroundColorEnd = R.styleable.StateButton_pressedBackgroundColorEnd;
    public static final int StateButton_pressedTextColor = R.styleable.StateButton_pressedTextColor;
    public static final int StateButton_radius = R.styleable.StateButton_radius;
    public static final int StateButton_right_bottom_radius = R.styleable.StateButton_right_bottom_radius;
    public static final int StateButton_right_top_radius = R.styleable.StateButton_right_top_radius;
    public static final int StateButton_stateButtonStrokeColor = R.styleable.StateButton_stateButtonStrokeColor;
    public static final int StateButton_stateButtonStrokeWidth = R.styleable.StateButton_stateButtonStrokeWidth;
    public static final int StateButton_strokeDashGap = R.styleable.StateButton_strokeDashGap;
    public static final int StateButton_strokeDashWidth = R.styleable.StateButton_strokeDashWidth;

    /**
     * The class holds only constants and is never instantiated.
     */
    private CommonStyleables() {
    }
}
