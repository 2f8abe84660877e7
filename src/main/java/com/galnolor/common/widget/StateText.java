/*
 * Turns custom XML attributes into per-state backgrounds and text colors for a text view.
 * applyAttributes first reads radii, stroke and gradient orientation into fields, because
 * createGradientDrawable builds each state's drawable from them. It then adds pressed, disabled
 * and default entries to a StateListDrawable and a ColorStateList, but only for colors the XML
 * sets. The default-state drawable is kept so the setColor methods can recolor it later.
 */
package com.galnolor.common.widget;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import com.galnolor.common.CommonStyleables;

public class StateText extends AppCompatTextView {

    /**
     * Uniform radius in pixels; when above zero it replaces the four per-corner radii, and
     * is_round sets it to Integer.MAX_VALUE.
     */
    private float cornerRadius;
    private float leftTopRadius;
    private float rightTopRadius;
    private float leftBottomRadius;
    private float rightBottomRadius;

    private int strokeWidth;
    private int strokeColor;
    private int dashWidth;
    private int dashGap;

    /**
     * Gradient direction code from XML; -1 when absent, which createGradientDrawable treats as
     * LEFT_RIGHT.
     */
    private int orientation;

    /**
     * Null unless the XML sets a normal background color, in which case both setColor overloads
     * act on it.
     */
    private GradientDrawable normalDrawable;
    private GradientDrawable pressedDrawable;
    private GradientDrawable disabledDrawable;

    public StateText(Context context) {
        super(context);
    }

    /**
     * Layout inflation uses this constructor; XML attributes are applied here and in the
     * three-argument constructor.
     */
    public StateText(Context context, AttributeSet attrs) {
        super(context, attrs);
        applyAttributes(attrs);
    }

    /**
     * This constructor alone marks the view clickable, which lets touches set the pressed state
     * that the backgrounds and text colors react to.
     */
    public StateText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        applyAttributes(attrs);
        setClickable(true);
    }

    private void applyAttributes(AttributeSet attrs) {
        StateListDrawable background;
        // A StateListDrawable already set as background, e.g. from XML, is reused; its existing
        // states were added earlier and so take precedence over the ones added below.
        Drawable tempBackground = this.getBackground();
        if (tempBackground != null && tempBackground instanceof StateListDrawable) {
            background = (StateListDrawable) tempBackground;
        } else {
            background = new StateListDrawable();
        }

        TypedArray typedArray = getContext().obtainStyledAttributes(attrs, CommonStyleables.StateButton);

        cornerRadius = typedArray.getDimensionPixelSize(CommonStyleables.StateButton_radius, 0);
        leftTopRadius = typedArray.getDimensionPixelSize(CommonStyleables.StateButton_left_top_radius, 0);
        rightTopRadius = typedArray.getDimensionPixelSize(CommonStyleables.StateButton_right_top_radius, 0);
        rightBottomRadius = typedArray.getDimensionPixelSize(CommonStyleables.StateButton_right_bottom_radius, 0);
        leftBottomRadius = typedArray.getDimensionPixelSize(CommonStyleables.StateButton_left_bottom_radius, 0);

        // GradientDrawable clamps a radius to half the shorter side, so Integer.MAX_VALUE rounds
        // the ends fully.
        cornerRadius = typedArray.getBoolean(CommonStyleables.StateButton_is_round, false) ? Integer.MAX_VALUE : cornerRadius;

        strokeWidth = typedArray.getDimensionPixelSize(CommonStyleables.StateButton_stateButtonStrokeWidth, 0);
        dashWidth = typedArray.getDimensionPixelSize(CommonStyleables.StateButton_strokeDashWidth, 0);
        dashGap = typedArray.getDimensionPixelSize(CommonStyleables.StateButton_strokeDashGap, 0);
        // Alpha zero makes the default stroke color transparent; it is used only when strokeWidth
        // is above zero.
        strokeColor = typedArray.getColor(CommonStyleables.StateButton_stateButtonStrokeColor, 0x00FF0000);

        // The opaque-white default equals -1, which createGradientDrawable reads as no end color:
        // a start of 0xff2196f3 with no end gives a solid 0xff2196f3 fill.
        int normalColor = typedArray.getColor(CommonStyleables.StateButton_normalBackgroundColor, 0xffffffff);
        int normalColorEnd = typedArray.getColor(CommonStyleables.StateButton_normalBackgroundColorEnd, 0xffffffff);
        int pressedColor = typedArray.getColor(CommonStyleables.StateButton_pressedBackgroundColor, 0xffffffff);
        int pressedColorEnd = typedArray.getColor(CommonStyleables.StateButton_pressedBackgroundColorEnd, 0xffffffff);
        int disabledColor = typedArray.getColor(CommonStyleables.StateButton_disableBackgroundColor, 0xffffffff);
        int disabledColorEnd = typedArray.getColor(CommonStyleables.StateButton_disableBackgroundColorEnd, 0xffffffff);

        int normalTextColor = typedArray.getColor(CommonStyleables.StateButton_normalTextColor, 0xffffffff);
        int pressedTextColor = typedArray.getColor(CommonStyleables.StateButton_pressedTextColor, 0xffffffff);
        int disabledTextColor = typedArray.getColor(CommonStyleables.StateButton_disableTextColor, 0xffffffff);
        // Read before any createGradientDrawable call below, since that method uses this field
        // along with the radii and stroke fields.
        orientation = typedArray.getInt(CommonStyleables.StateButton_orientation, -1);

        int stateBackgroundCount = 0;
        if (typedArray.hasValue(CommonStyleables.StateButton_normalBackgroundColor)) {
            this.normalDrawable = createGradientDrawable(normalColor, normalColorEnd);
            stateBackgroundCount++;
        }
        if (typedArray.hasValue(CommonStyleables.StateButton_pressedBackgroundColor)) {
            stateBackgroundCount++;
            this.pressedDrawable = createGradientDrawable(pressedColor, pressedColorEnd);
        }
        if (typedArray.hasValue(CommonStyleables.StateButton_disableBackgroundColor)) {
            stateBackgroundCount++;
            this.disabledDrawable = createGradientDrawable(disabledColor, disabledColorEnd);
        }
        // StateListDrawable uses the first entry that matches, so pressed and disabled come before
        // the empty set, which matches every state; added first, it would always win.
        if (stateBackgroundCount > 0) {
            if (this.pressedDrawable != null) {
                background.addState(new int[]{android.R.attr.state_pressed}, pressedDrawable);
            }
            if (this.disabledDrawable != null) {
                background.addState(new int[]{-android.R.attr.state_enabled}, disabledDrawable);
            }
            if (this.normalDrawable != null) {
                background.addState(new int[]{}, normalDrawable);
            }
            setBackgroundDrawable(background);
        }

        int stateTextColorCount = 0;
        if (typedArray.hasValue(CommonStyleables.StateButton_normalTextColor)) {
            stateTextColorCount++;
        }
        if (typedArray.hasValue(CommonStyleables.StateButton_pressedTextColor)) {
            stateTextColorCount++;
        }
        if (typedArray.hasValue(CommonStyleables.StateButton_disableTextColor)) {
            stateTextColorCount++;
        }

        // The arrays are filled in the order pressed, disabled, normal; with only pressed and
        // normal set, the count is 2, states[0] is pressed and states[1] is the catch-all.
        if (stateTextColorCount > 0) {
            int[][] states = new int[stateTextColorCount][];
            int[] colors = new int[stateTextColorCount];
            int i = 0;

            if (typedArray.hasValue(CommonStyleables.StateButton_pressedTextColor)) {
                states[i] = new int[]{android.R.attr.state_pressed};
                colors[i] = pressedTextColor;
                i++;
            }
            if (typedArray.hasValue(CommonStyleables.StateButton_disableTextColor)) {
                states[i] = new int[]{-android.R.attr.state_enabled};
                colors[i] = disabledTextColor;
                i++;
            }
            if (typedArray.hasValue(CommonStyleables.StateButton_normalTextColor)) {
                states[i] = new int[]{};
                colors[i] = normalTextColor;
            }
            setTextColor(new ColorStateList(states, colors));
        }

        typedArray.recycle();
    }

    private GradientDrawable createGradientDrawable(int color1, int color2) {
        // Because -1 is also opaque white, an explicit white end color is likewise treated as
        // absent.
        if (color2 == -1) {
            color2 = color1;
        }

        int[] colors = new int[]{color1, color2};

        GradientDrawable.Orientation or = GradientDrawable.Orientation.LEFT_RIGHT;
        // Case order does not affect matching: 6, -1 and unknown codes keep LEFT_RIGHT, and 7
        // still selects TL_BR.
        switch (this.orientation) {
            case 0:
                or = GradientDrawable.Orientation.TOP_BOTTOM;
                break;
            case 1:
                or = GradientDrawable.Orientation.TR_BL;
                break;
            case 2:
                or = GradientDrawable.Orientation.RIGHT_LEFT;
                break;
            case 3:
                or = GradientDrawable.Orientation.BR_TL;
                break;
            case 4:
                or = GradientDrawable.Orientation.BOTTOM_TOP;
                break;
            case 5:
                or = GradientDrawable.Orientation.BL_TR;
                break;
            case 6:
            default:
                break;
            case 7:
                or = GradientDrawable.Orientation.TL_BR;
        }

        GradientDrawable gradientDrawable = new GradientDrawable(or, colors);
        // The per-corner array holds x and y pairs for top-left, top-right, bottom-right and
        // bottom-left; all zeros give square corners.
        if (this.cornerRadius > 0.0F) {
            gradientDrawable.setCornerRadius(this.cornerRadius);
        } else {
            float[] cornerRadii = new float[]{
                    this.leftTopRadius, this.leftTopRadius,
                    this.rightTopRadius, this.rightTopRadius,
                    this.rightBottomRadius, this.rightBottomRadius,
                    this.leftBottomRadius, this.leftBottomRadius
            };
            gradientDrawable.setCornerRadii(cornerRadii);
        }

        // A dash width of zero gives a solid stroke.
        if (this.strokeWidth > 0) {
            gradientDrawable.setStroke(this.strokeWidth, this.strokeColor, (float) this.dashWidth, (float) this.dashGap);
        }
        return gradientDrawable;
    }

    /**
     * Takes a color resource id, not a color value; an unknown id is ignored, and only the
     * default-state background changes, to a solid color.
     */
    public void setColor(int colorRes) {
        try {
            int color = getResources().getColor(colorRes);
            if (this.normalDrawable != null) {
                this.normalDrawable.setColor(color);
            }
        } catch (Resources.NotFoundException ignored) {
        }
    }

    /**
     * Replaces the default-state gradient colors; pressed and disabled drawables keep theirs.
     */
    public void setColor(int[] colors) {
        if (this.normalDrawable != null && colors != null) {
            this.normalDrawable.setColors(colors);
        }
    }
}
