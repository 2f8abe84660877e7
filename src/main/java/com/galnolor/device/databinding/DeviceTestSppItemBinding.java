/*
 * Binding whose getRoot returns the LinearLayout held in rootView; it declares no child view
 * fields.
 */
package com.galnolor.device.databinding;

import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class DeviceTestSppItemBinding implements ViewBinding {
  @NonNull
  private LinearLayout rootView;

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }
}
