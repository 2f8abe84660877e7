/*
 * Exposes the RelativeLayout root of a view binding through getRoot, with no child view fields and
 * no inflate or bind methods.
 */
package com.galnolor.device.databinding;

import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class DevicePageItemBinding implements ViewBinding {
  @NonNull
  private RelativeLayout rootView;

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }
}
