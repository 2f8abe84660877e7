/*
 * Implements ViewBinding by returning the RelativeLayout held in its private rootView field,
 * exposing no child views.
 */
package com.galnolor.device.databinding;

import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class DeviceA3510EqItemBinding implements ViewBinding {
  @NonNull
  private RelativeLayout rootView;

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }
}
