/*
 * Meets the ViewBinding contract by returning the ConstraintLayout kept in rootView from getRoot,
 * the one method required.
 */
package com.galnolor.device.databinding;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class DeviceEnjoyHelpDialogBinding implements ViewBinding {

    @NonNull
    private ConstraintLayout rootView;

    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
