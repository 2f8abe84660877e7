/*
 * Binds the device_connect_device_activity layout, whose root is a RelativeLayout, to typed
 * references. The inflate overloads inflate the layout and delegate to bind. bind looks up fifteen
 * views in a fixed order, including three Guidelines and two ImageViews, and throws a
 * NullPointerException naming the first absent id. Several fields are named differently from their
 * ids, such as errorLayout from clError and reconnectButton from tvReconnect, so a lookup must be
 * traced through the id in bind rather than through the field name.
 */
package com.galnolor.device.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

import com.dranetor.lib_ui.button.AnkerAccButton;
import com.galnolor.common.widget.CommonTitleBar;
import com.galnolor.common.widget.DeviceConnectView;
import com.galnolor.device.ViewIds;
import com.galnolor.device.LayoutIds;

public final class DeviceConnectDeviceActivityBinding implements ViewBinding {

    /**
     * Found under ViewIds.clError.
     */
    @NonNull
    public final ConstraintLayout errorLayout;

    /**
     * Found under ViewIds.clSetting.
     */
    @NonNull
    public final ConstraintLayout settingLayout;

    /**
     * Found under ViewIds.dcView.
     */
    @NonNull
    public final DeviceConnectView deviceConnectView;

    /**
     * Found under ViewIds.imgConnecting.
     */
    @NonNull
    public final ImageView connectingImage;

    /**
     * Found under ViewIds.rlSearching and typed as ConstraintLayout. Because findViewById infers
     * its return type, a view of another class at this id fails with ClassCastException at the
     * assignment in bind.
     */
    @NonNull
    public final ConstraintLayout searchingLayout;

    @NonNull
    public final CommonTitleBar titleBar;

    /**
     * Found under ViewIds.tv_device_connect_fail_content.
     */
    @NonNull
    public final TextView connectFailContent;

    /**
     * Found under ViewIds.tvReconnect but typed as AnkerAccButton, so the view with that id must
     * be an AnkerAccButton or a subclass.
     */
    @NonNull
    public final AnkerAccButton reconnectButton;

    /**
     * Found under ViewIds.tvSetting and, like reconnectButton, must be an AnkerAccButton.
     */
    @NonNull
    public final AnkerAccButton settingButton;

    /**
     * Found under ViewIds.tvSettingTips.
     */
    @NonNull
    public final TextView settingTips;

    /**
     * Returned by getRoot; it is the view passed to bind, cast to RelativeLayout.
     */
    @NonNull
    private final RelativeLayout rootView;

    /**
     * Private, so reached only from bind after all fifteen lookups succeeded. Ten of the looked-up
     * views are stored as fields along with the root.
     */
    private DeviceConnectDeviceActivityBinding(@NonNull RelativeLayout rootView,
                                               @NonNull ConstraintLayout errorLayout, @NonNull ConstraintLayout settingLayout,
                                               @NonNull DeviceConnectView deviceConnectView, @NonNull Guideline guideLine,
                                               @NonNull Guideline guideLine1, @NonNull Guideline guideLine2,
                                               @NonNull ImageView bluetoothImage, @NonNull ImageView connectingImage,
                                               @NonNull ConstraintLayout searchingLayout, @NonNull CommonTitleBar titleBar,
                                               @NonNull TextView connectFailContent, @NonNull TextView tvError,
                                               @NonNull AnkerAccButton reconnectButton, @NonNull AnkerAccButton settingButton,
                                               @NonNull TextView settingTips) {
        this.rootView = rootView;
        this.errorLayout = errorLayout;
        this.settingLayout = settingLayout;
        this.deviceConnectView = deviceConnectView;
        this.connectingImage = connectingImage;
        this.searchingLayout = searchingLayout;
        this.titleBar = titleBar;
        this.connectFailContent = connectFailContent;
        this.reconnectButton = reconnectButton;
        this.settingButton = settingButton;
        this.settingTips = settingTips;
    }

    @NonNull
    @Override
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DeviceConnectDeviceActivityBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the root gets no layout params from a container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DeviceConnectDeviceActivityBinding inflate(@NonNull LayoutInflater inflater,
                                                             @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so the returned view is the layout root, while the parent still
        // shapes the root's layout params.
        View root = inflater.inflate(LayoutIds.device_connect_device_activity, parent, false);
        // Requires a non-null parent whenever attachToParent is true, because addView is called on
        // it.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DeviceConnectDeviceActivityBinding bind(@NonNull View rootView) {
        // Each lookup records its id so a missing view can be reported by name.
        int id;
        // Every null lookup reaches the break at the end of this block with id naming the view
        // that was not found.
        missingId:
        {
            // The first missing view in this order is the one reported. If clSetting and tvError
            // are both absent, the message names clSetting, which is checked second.
            id = ViewIds.clError;
            ConstraintLayout errorLayout = rootView.findViewById(id);
            if (errorLayout != null) {
                id = ViewIds.clSetting;
                ConstraintLayout settingLayout = rootView.findViewById(id);
                if (settingLayout != null) {
                    id = ViewIds.dcView;
                    DeviceConnectView deviceConnectView = rootView.findViewById(id);
                    if (deviceConnectView != null) {
                        // Guidelines are checked like any other view, so a layout that lacks any
                        // of the three guideLine ids fails to bind.
                        id = ViewIds.guideLine;
                        Guideline guideLine = rootView.findViewById(id);
                        if (guideLine != null) {
                            id = ViewIds.guideLine1;
                            Guideline guideLine1 = rootView.findViewById(id);
                            if (guideLine1 != null) {
                                id = ViewIds.guideLine2;
                                Guideline guideLine2 = rootView.findViewById(id);
                                if (guideLine2 != null) {
                                    id = ViewIds.imgBluetooth;
                                    ImageView bluetoothImage = rootView.findViewById(id);
                                    if (bluetoothImage != null) {
                                        id = ViewIds.imgConnecting;
                                        ImageView connectingImage = rootView.findViewById(id);
                                        if (connectingImage != null) {
                                            id = ViewIds.rlSearching;
                                            ConstraintLayout searchingLayout = rootView.findViewById(id);
                                            if (searchingLayout != null) {
                                                id = ViewIds.titleBar;
                                                CommonTitleBar titleBar = rootView.findViewById(id);
                                                if (titleBar != null) {
                                                    id = ViewIds.tv_device_connect_fail_content;
                                                    TextView connectFailContent = rootView.findViewById(id);
                                                    if (connectFailContent != null) {
                                                        id = ViewIds.tvError;
                                                        TextView tvError = rootView.findViewById(id);
                                                        if (tvError != null) {
                                                            id = ViewIds.tvReconnect;
                                                            AnkerAccButton reconnectButton = rootView.findViewById(id);
                                                            if (reconnectButton != null) {
                                                                id = ViewIds.tvSetting;
                                                                AnkerAccButton settingButton = rootView.findViewById(id);
                                                                if (settingButton != null) {
                                                                    id = ViewIds.tvSettingTips;
                                                                    TextView settingTips = rootView.findViewById(id);
                                                                    if (settingTips != null) {
                                                                        // Reached only when every lookup succeeded; the cast
                                                                        // requires a RelativeLayout root.
                                                                        return new DeviceConnectDeviceActivityBinding((RelativeLayout) rootView,
                                                                                errorLayout, settingLayout, deviceConnectView, guideLine,
                                                                                guideLine1,
                                                                                guideLine2, bluetoothImage, connectingImage, searchingLayout, titleBar,
                                                                                connectFailContent, tvError, reconnectButton, settingButton,
                                                                                settingTips);
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
            // Reached only on failure, since the success path returns inside the block.
            break missingId;
        }
        // Builds the exception message from the resource name of the id that failed.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
