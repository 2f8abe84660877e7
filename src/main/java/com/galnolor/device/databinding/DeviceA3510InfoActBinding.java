/*
 * Holds typed references to the title bar, the title, device name, SN and MAC texts, and the copy
 * buttons of the device_a3510_info_act layout, all resolved once in the constructor from the
 * inflated root.
 */
package com.galnolor.device.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.galnolor.common.widget.CommonTitleBar;
import com.galnolor.device.LayoutIds;
import com.galnolor.device.R;

public final class DeviceA3510InfoActBinding implements ViewBinding {
  @NonNull
  private LinearLayout rootView;
  @NonNull
  public final CommonTitleBar titleBar;
  @NonNull
  public final TextView tvTitle;
  @NonNull
  public final TextView tvDeviceName;
  @NonNull
  public final TextView tvDeviceSN;
  @NonNull
  public final TextView tvDeviceMac;
  @NonNull
  public final View btnCopySn;
  @NonNull
  public final View btnCopyMac;

  /**
   * Looks each id up directly, with no missing-view check, so each field holds whatever
   * findViewById returns for its id.
   */
  private DeviceA3510InfoActBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
    titleBar = rootView.findViewById(R.id.titleBar);
    tvTitle = rootView.findViewById(R.id.tvTitle);
    tvDeviceName = rootView.findViewById(R.id.tvDeviceName);
    tvDeviceSN = rootView.findViewById(R.id.tvDeviceSN);
    tvDeviceMac = rootView.findViewById(R.id.tvDeviceMac);
    btnCopySn = rootView.findViewById(R.id.btnCopySn);
    btnCopyMac = rootView.findViewById(R.id.btnCopyMac);
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DeviceA3510InfoActBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no parent-derived layout params. It then casts
    // the root to LinearLayout, which throws ClassCastException for any other root type.
    return new DeviceA3510InfoActBinding((LinearLayout) inflater.inflate(LayoutIds.device_a3510_info_act, null, false));
  }
}
