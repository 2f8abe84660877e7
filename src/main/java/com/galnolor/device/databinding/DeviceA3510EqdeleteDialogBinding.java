/*
 * Returns the LinearLayout in its private rootView field as the ViewBinding root; it exposes no
 * child views.
 */
package com.galnolor.device.databinding;

import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class DeviceA3510EqdeleteDialogBinding implements ViewBinding {
  @NonNull
  private LinearLayout rootView;

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }
}
