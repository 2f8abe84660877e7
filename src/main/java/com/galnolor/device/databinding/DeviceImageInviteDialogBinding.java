/*
 * Exposes the FrameLayout root of a view binding through getRoot, with no child view fields and no
 * inflate or bind methods.
 */
package com.galnolor.device.databinding;

import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class DeviceImageInviteDialogBinding implements ViewBinding {
  @NonNull
  private FrameLayout rootView;

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }
}
