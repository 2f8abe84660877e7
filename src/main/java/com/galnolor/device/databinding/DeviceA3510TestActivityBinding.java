/*
 * Binds the views of the device_a3510_test_activity layout to typed references. Callers either use
 * an inflate overload, which inflates the layout and then delegates to bind, or pass an already
 * inflated root straight to bind. bind looks up every required view by id in a fixed order and
 * throws a NullPointerException naming the first one it cannot find. After a successful bind, the
 * four switches and the title bar are public fields, and getRoot returns the LinearLayout root.
 */
package com.galnolor.device.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.galnolor.common.widget.CommonTitleBar;
import com.galnolor.common.widget.TitleNestedScrollView;
import com.galnolor.device.ViewIds;
import com.galnolor.device.LayoutIds;

public final class DeviceA3510TestActivityBinding implements ViewBinding {

    /**
     * Toggle found under ViewIds.switchAutoPlayMusic; it is never null because bind only
     * constructs the binding after every lookup has succeeded.
     */
    @NonNull
    public final Switch switchAutoPlayMusic;

    @NonNull
    public final Switch switchCheckMicro;

    @NonNull
    public final Switch switchCheckPhone;

    @NonNull
    public final Switch switchCheckSound;

    /**
     * Title bar found under ViewIds.titleBar, the same id the other bindings in this package use
     * for their own title bars.
     */
    @NonNull
    public final CommonTitleBar titleBar;

    /**
     * Root of the layout returned by getRoot; it is the exact view that was passed to bind, cast
     * to LinearLayout.
     */
    @NonNull
    private final LinearLayout rootView;

    /**
     * Private, so instances come only from bind, which has already checked every argument for
     * null; only the root, the four switches and the title bar are stored.
     */
    private DeviceA3510TestActivityBinding(@NonNull LinearLayout rootView,
                                           @NonNull ConstraintLayout layoutAutoPlay,
                                           @NonNull ConstraintLayout layoutCheckMicro,
                                           @NonNull ConstraintLayout layoutCheckSound, @NonNull ConstraintLayout layoutPhoneTest,
                                           @NonNull Switch switchAutoPlayMusic, @NonNull Switch switchCheckMicro,
                                           @NonNull Switch switchCheckPhone,
                                           @NonNull Switch switchCheckSound, @NonNull CommonTitleBar titleBar,
                                           @NonNull TitleNestedScrollView titleScrollView, @NonNull TextView tvAutoPlayMusic,
                                           @NonNull TextView tvAutoPlayMusicSign, @NonNull TextView tvCheckMicro,
                                           @NonNull TextView tvCheckMicroSign, @NonNull TextView tvCheckSound,
                                           @NonNull TextView tvCheckSoundSign, @NonNull TextView tvDeviceCheckPhone,
                                           @NonNull TextView tvDeviceCheckPhoneSign) {
        this.rootView = rootView;
        this.switchAutoPlayMusic = switchAutoPlayMusic;
        this.switchCheckMicro = switchCheckMicro;
        this.switchCheckPhone = switchCheckPhone;
        this.switchCheckSound = switchCheckSound;
        this.titleBar = titleBar;
    }

    @NonNull
    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * No-parent overload: with a null parent, the inflater has no parent type from which to build
     * layout params for the root.
     */
    @NonNull
    public static DeviceA3510TestActivityBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DeviceA3510TestActivityBinding inflate(@NonNull LayoutInflater inflater,
                                                         @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false here, even when attachToParent is true. Passing parent
        // still lets the inflater build the root's layout params for that parent's type, and
        // attaching by hand below keeps the returned value the inflated root rather than the
        // parent.
        View root = inflater.inflate(LayoutIds.device_a3510_test_activity, parent, false);
        // When attachToParent is true, parent must be non-null, because addView is called on it
        // directly.
        if (attachToParent) {
            parent.addView(root);
        }
        // bind runs after any attachment, so a missing view throws while the root is already in
        // the parent.
        return bind(root);
    }

    /**
     * findViewById searches rootView and its descendants only, so an id that exists elsewhere in
     * the window but outside this subtree still counts as missing. rootView itself must be a
     * LinearLayout, or the cast at construction throws ClassCastException.
     */
    @NonNull
    public static DeviceA3510TestActivityBinding bind(@NonNull View rootView) {
        // Each lookup records its id so a missing view can be reported by name.
        int id;
        // The labelled block gives every failure a single exit. Any null lookup falls out of the
        // nested ifs to the break, leaving id set to the lookup that failed, while success returns
        // from the innermost if.
        missingId:
        {
            // Lookups stop at the first null, so the order decides which id is reported. For
            // example, if both layoutCheckSound and tv_check_micro are absent, the message names
            // layoutCheckSound, which is checked third.
            id = ViewIds.layoutAutoPlay;
            ConstraintLayout layoutAutoPlay = rootView.findViewById(id);
            if (layoutAutoPlay != null) {
                id = ViewIds.layoutCheckMicro;
                ConstraintLayout layoutCheckMicro = rootView.findViewById(id);
                if (layoutCheckMicro != null) {
                    id = ViewIds.layoutCheckSound;
                    ConstraintLayout layoutCheckSound = rootView.findViewById(id);
                    if (layoutCheckSound != null) {
                        id = ViewIds.layoutPhoneTest;
                        ConstraintLayout layoutPhoneTest = rootView.findViewById(id);
                        if (layoutPhoneTest != null) {
                            id = ViewIds.switchAutoPlayMusic;
                            Switch switchAutoPlayMusic = rootView.findViewById(id);
                            if (switchAutoPlayMusic != null) {
                                id = ViewIds.switchCheckMicro;
                                Switch switchCheckMicro = rootView.findViewById(id);
                                if (switchCheckMicro != null) {
                                    id = ViewIds.switchCheckPhone;
                                    Switch switchCheckPhone = rootView.findViewById(id);
                                    if (switchCheckPhone != null) {
                                        id = ViewIds.switchCheckSound;
                                        Switch switchCheckSound = rootView.findViewById(id);
                                        if (switchCheckSound != null) {
                                            id = ViewIds.titleBar;
                                            CommonTitleBar titleBar = rootView.findViewById(id);
                                            if (titleBar != null) {
                                                // The scroll view is required for binding to
                                                // succeed, but the constructor does not store it.
                                                id = ViewIds.titleScrollView;
                                                TitleNestedScrollView titleScrollView = rootView.findViewById(id);
                                                if (titleScrollView != null) {
                                                    id = ViewIds.tv_auto_play_music;
                                                    TextView tvAutoPlayMusic = rootView.findViewById(id);
                                                    if (tvAutoPlayMusic != null) {
                                                        id = ViewIds.tv_auto_play_music_sign;
                                                        TextView tvAutoPlayMusicSign = rootView.findViewById(id);
                                                        if (tvAutoPlayMusicSign != null) {
                                                            id = ViewIds.tv_check_micro;
                                                            TextView tvCheckMicro = rootView.findViewById(id);
                                                            if (tvCheckMicro != null) {
                                                                id = ViewIds.tv_check_micro_sign;
                                                                TextView tvCheckMicroSign = rootView.findViewById(id);
                                                                if (tvCheckMicroSign != null) {
                                                                    id = ViewIds.tv_check_sound;
                                                                    TextView tvCheckSound = rootView.findViewById(id);
                                                                    if (tvCheckSound != null) {
                                                                        id = ViewIds.tv_check_sound_sign;
                                                                        TextView tvCheckSoundSign = rootView.findViewById(id);
                                                                        if (tvCheckSoundSign != null) {
                                                                            id = ViewIds.tv_device_check_phone;
                                                                            TextView tvDeviceCheckPhone = rootView.findViewById(id);
                                                                            if (tvDeviceCheckPhone != null) {
                                                                                id = ViewIds.tv_device_check_phone_sign;
                                                                                TextView tvDeviceCheckPhoneSign = rootView.findViewById(id);
                                                                                if (tvDeviceCheckPhoneSign != null) {
                                                                                    // Reached only when all eighteen lookups have
                                                                                    // returned non-null views.
                                                                                    return new DeviceA3510TestActivityBinding((LinearLayout) rootView,
                                                                                            layoutAutoPlay,
                                                                                            layoutCheckMicro, layoutCheckSound, layoutPhoneTest,
                                                                                            switchAutoPlayMusic, switchCheckMicro, switchCheckPhone,
                                                                                            switchCheckSound,
                                                                                            titleBar, titleScrollView, tvAutoPlayMusic, tvAutoPlayMusicSign,
                                                                                            tvCheckMicro, tvCheckMicroSign, tvCheckSound, tvCheckSoundSign,
                                                                                            tvDeviceCheckPhone,
                                                                                            tvDeviceCheckPhoneSign);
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
                    }
                }
            }
            // Reached only after a failed lookup; the break sends control to the error reporting
            // below instead of returning.
            break missingId;
        }
        // getResourceName turns the numeric id into its full package:type/entry name for the
        // message. An id with no matching resource would make this call throw
        // Resources.NotFoundException instead.
        String missingId = rootView.getResources().getResourceName(id);
        // A missing view is reported as a NullPointerException, so callers that want to catch this
        // case must catch that type.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
