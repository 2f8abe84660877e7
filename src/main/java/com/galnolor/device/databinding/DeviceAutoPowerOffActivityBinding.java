/*
 * Binds the views of the device_auto_power_off_activity layout to typed references: a switch, two
 * LinearLayout sections, the title bar and six tvAutoPowerOff text views. The inflate overloads
 * inflate the layout and hand the root to bind. bind looks each view up in order and throws a
 * NullPointerException naming the first missing id. Every looked-up view is then kept as a public
 * field next to the LinearLayout root that getRoot returns.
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
import androidx.viewbinding.ViewBinding;

import com.galnolor.common.widget.CommonTitleBar;
import com.galnolor.device.ViewIds;
import com.galnolor.device.LayoutIds;

public final class DeviceAutoPowerOffActivityBinding implements ViewBinding {

    /**
     * Found under ViewIds.a3301MoreAutoSwitch; the field and the id share this name as written.
     */
    @NonNull
    public final Switch a3301MoreAutoSwitch;

    @NonNull
    public final LinearLayout llAutoPowerOffBottom;

    @NonNull
    public final LinearLayout llAutoPowerOffTop;

    @NonNull
    public final CommonTitleBar titleBar;

    @NonNull
    public final TextView tvAutoPowerOff10;

    @NonNull
    public final TextView tvAutoPowerOff30;

    @NonNull
    public final TextView tvAutoPowerOff5;

    @NonNull
    public final TextView tvAutoPowerOff60;

    @NonNull
    public final TextView tvAutoPowerOffTips;

    @NonNull
    public final TextView tvAutoPowerOffTips2;

    /**
     * Returned by getRoot; it is the view handed to bind, cast to LinearLayout.
     */
    @NonNull
    private final LinearLayout rootView;

    /**
     * Private, so only bind creates instances, and it does so after checking each argument for
     * null. This is why every public field can be marked NonNull.
     */
    private DeviceAutoPowerOffActivityBinding(@NonNull LinearLayout rootView,
                                              @NonNull Switch a3301MoreAutoSwitch, @NonNull LinearLayout llAutoPowerOffBottom,
                                              @NonNull LinearLayout llAutoPowerOffTop, @NonNull CommonTitleBar titleBar,
                                              @NonNull TextView tvAutoPowerOff10, @NonNull TextView tvAutoPowerOff30,
                                              @NonNull TextView tvAutoPowerOff5, @NonNull TextView tvAutoPowerOff60,
                                              @NonNull TextView tvAutoPowerOffTips, @NonNull TextView tvAutoPowerOffTips2) {
        this.rootView = rootView;
        this.a3301MoreAutoSwitch = a3301MoreAutoSwitch;
        this.llAutoPowerOffBottom = llAutoPowerOffBottom;
        this.llAutoPowerOffTop = llAutoPowerOffTop;
        this.titleBar = titleBar;
        this.tvAutoPowerOff10 = tvAutoPowerOff10;
        this.tvAutoPowerOff30 = tvAutoPowerOff30;
        this.tvAutoPowerOff5 = tvAutoPowerOff5;
        this.tvAutoPowerOff60 = tvAutoPowerOff60;
        this.tvAutoPowerOffTips = tvAutoPowerOffTips;
        this.tvAutoPowerOffTips2 = tvAutoPowerOffTips2;
    }

    @NonNull
    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent and without attaching, then binds the result.
     */
    @NonNull
    public static DeviceAutoPowerOffActivityBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DeviceAutoPowerOffActivityBinding inflate(@NonNull LayoutInflater inflater,
                                                            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed only so layout params can be built for the root; attachToRoot stays
        // false so that inflate returns the layout root itself, which bind needs.
        View root = inflater.inflate(LayoutIds.device_auto_power_off_activity, parent, false);
        // A true attachToParent requires a non-null parent, since addView is called on it
        // directly.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DeviceAutoPowerOffActivityBinding bind(@NonNull View rootView) {
        // Each lookup records its id so a missing view can be reported by name.
        int id;
        // Any null lookup skips past the nested ifs to the break below the innermost if, with id
        // still holding the id that failed.
        missingId:
        {
            // Order matters for the message. If tvAutoPowerOff30 and tvAutoPowerOffTips are both
            // missing, the error names tvAutoPowerOff30, which is the sixth of the ten checks.
            id = ViewIds.a3301MoreAutoSwitch;
            Switch a3301MoreAutoSwitch = rootView.findViewById(id);
            if (a3301MoreAutoSwitch != null) {
                id = ViewIds.llAutoPowerOffBottom;
                LinearLayout llAutoPowerOffBottom = rootView.findViewById(id);
                if (llAutoPowerOffBottom != null) {
                    id = ViewIds.llAutoPowerOffTop;
                    LinearLayout llAutoPowerOffTop = rootView.findViewById(id);
                    if (llAutoPowerOffTop != null) {
                        id = ViewIds.titleBar;
                        CommonTitleBar titleBar = rootView.findViewById(id);
                        if (titleBar != null) {
                            id = ViewIds.tvAutoPowerOff10;
                            TextView tvAutoPowerOff10 = rootView.findViewById(id);
                            if (tvAutoPowerOff10 != null) {
                                id = ViewIds.tvAutoPowerOff30;
                                TextView tvAutoPowerOff30 = rootView.findViewById(id);
                                if (tvAutoPowerOff30 != null) {
                                    id = ViewIds.tvAutoPowerOff5;
                                    TextView tvAutoPowerOff5 = rootView.findViewById(id);
                                    if (tvAutoPowerOff5 != null) {
                                        id = ViewIds.tvAutoPowerOff60;
                                        TextView tvAutoPowerOff60 = rootView.findViewById(id);
                                        if (tvAutoPowerOff60 != null) {
                                            id = ViewIds.tvAutoPowerOffTips;
                                            TextView tvAutoPowerOffTips = rootView.findViewById(id);
                                            if (tvAutoPowerOffTips != null) {
                                                id = ViewIds.tvAutoPowerOffTips2;
                                                TextView tvAutoPowerOffTips2 = rootView.findViewById(id);
                                                if (tvAutoPowerOffTips2 != null) {
                                                    // Reached only when all ten lookups succeeded; the
                                                    // cast requires the root to be a LinearLayout.
                                                    return new DeviceAutoPowerOffActivityBinding((LinearLayout) rootView,
                                                            a3301MoreAutoSwitch, llAutoPowerOffBottom, llAutoPowerOffTop, titleBar, tvAutoPowerOff10, tvAutoPowerOff30,
                                                            tvAutoPowerOff5, tvAutoPowerOff60, tvAutoPowerOffTips, tvAutoPowerOffTips2);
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
            // Only the failure path reaches this line, because success returns from inside the
            // block.
            break missingId;
        }
        // Resolves the failing id to its full resource name so the message shows a readable name
        // instead of a number.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
