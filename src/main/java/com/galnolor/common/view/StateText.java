package com.galnolor.common.view;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The StateText of common.widget under this package's name, for layouts and bindings that use
 * com.galnolor.common.view.StateText.
 */
public class StateText extends com.galnolor.common.widget.StateText {

    public StateText(Context context) {
        super(context);
    }

    public StateText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public StateText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
