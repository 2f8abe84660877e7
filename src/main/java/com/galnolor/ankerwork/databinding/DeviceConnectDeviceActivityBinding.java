/*
 * Exposes a RelativeLayout as this view binding's root; getRoot simply returns whatever the
 * private rootView field currently holds.
 */
package com.galnolor.ankerwork.databinding;

import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class DeviceConnectDeviceActivityBinding implements ViewBinding {
  @NonNull
  private RelativeLayout rootView;

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

}
