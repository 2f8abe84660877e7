/*
 * Binds the device_debug_activity layout, whose RelativeLayout root must contain a FrameLayout
 * with id fragment_debug_main. inflate inflates the layout and delegates to bind, which throws a
 * NullPointerException naming that id when it is absent. Only the root is kept, and getRoot
 * returns it.
 */
package com.galnolor.device.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.galnolor.device.ViewIds;
import com.galnolor.device.LayoutIds;

public final class DeviceDebugActivityBinding implements ViewBinding {

    @NonNull
    private final RelativeLayout rootView;

    /**
     * The FrameLayout argument has already been checked by bind; only the root is stored.
     */
    private DeviceDebugActivityBinding(@NonNull RelativeLayout rootView,
                                       @NonNull FrameLayout fragmentDebugMain) {
        this.rootView = rootView;
    }

    @NonNull
    @Override
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DeviceDebugActivityBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DeviceDebugActivityBinding inflate(@NonNull LayoutInflater inflater,
                                                     @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so inflate returns the layout root; a true attachToParent then
        // needs a non-null parent for addView.
        View root = inflater.inflate(LayoutIds.device_debug_activity, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DeviceDebugActivityBinding bind(@NonNull View rootView) {
        // With only one required view, a single null check does the work of the labelled block
        // used for longer lists.
        int id = ViewIds.fragment_debug_main;
        FrameLayout fragmentDebugMain = rootView.findViewById(id);
        if (fragmentDebugMain == null) {
            String missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        // The cast requires rootView to be a RelativeLayout, or it throws ClassCastException.
        return new DeviceDebugActivityBinding((RelativeLayout) rootView, fragmentDebugMain);
    }
}
