/*
 * Exposes its LinearLayout root through getRoot, the only method the ViewBinding interface
 * declares.
 */
package com.galnolor.device.databinding;

import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class DeviceChooseDeviceItemBinding implements ViewBinding {

    @NonNull
    private LinearLayout rootView;

    @NonNull
    @Override
    public LinearLayout getRoot() {
        return rootView;
    }
}
