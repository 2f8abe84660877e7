/*
 * Binds the device_choose_device_activity layout. bind requires a RecyclerView, the title bar and
 * a TitleNestedScrollView under the LinearLayout root, and throws a NullPointerException naming
 * the first missing id. The RecyclerView and the title bar are kept as fields, and the inflate
 * overloads inflate the layout and delegate to bind.
 */
package com.galnolor.device.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.galnolor.common.widget.CommonTitleBar;
import com.galnolor.common.widget.TitleNestedScrollView;
import com.galnolor.device.ViewIds;
import com.galnolor.device.LayoutIds;

public final class DeviceChooseDeviceActivityBinding implements ViewBinding {

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final CommonTitleBar titleBar;

    @NonNull
    private final LinearLayout rootView;

    /**
     * Private, so it is reached only from bind once all three views are known to be non-null.
     */
    private DeviceChooseDeviceActivityBinding(@NonNull LinearLayout rootView,
                                              @NonNull RecyclerView recyclerView, @NonNull CommonTitleBar titleBar,
                                              @NonNull TitleNestedScrollView titleScrollView) {
        this.rootView = rootView;
        this.recyclerView = recyclerView;
        this.titleBar = titleBar;
    }

    @NonNull
    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DeviceChooseDeviceActivityBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DeviceChooseDeviceActivityBinding inflate(@NonNull LayoutInflater inflater,
                                                            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so inflate returns the layout root; attachment, if requested, is
        // done by addView below, and parent must then be non-null.
        View root = inflater.inflate(LayoutIds.device_choose_device_activity, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DeviceChooseDeviceActivityBinding bind(@NonNull View rootView) {
        // Each lookup records its id so a missing view can be reported by name.
        int id;
        // A failed lookup falls through to the break, leaving id on the view that was not found.
        missingId:
        {
            id = ViewIds.recyclerView;
            RecyclerView recyclerView = rootView.findViewById(id);
            if (recyclerView != null) {
                id = ViewIds.titleBar;
                CommonTitleBar titleBar = rootView.findViewById(id);
                if (titleBar != null) {
                    id = ViewIds.titleScrollView;
                    TitleNestedScrollView titleScrollView = rootView.findViewById(id);
                    if (titleScrollView != null) {
                        // Reached only when all three views exist; the cast needs the root to be a
                        // LinearLayout.
                        return new DeviceChooseDeviceActivityBinding((LinearLayout) rootView,
                                recyclerView, titleBar, titleScrollView);
                    }
                }
            }
            break missingId;
        }
        // Converts the failing id to its resource name for the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
