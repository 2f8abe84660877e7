/*
 * Returns its ConstraintLayout root field through the ViewBinding getRoot contract and declares no
 * other members.
 */
package com.galnolor.device.databinding;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class DeviceA3510IntroduceDialogBinding implements ViewBinding {
  @NonNull
  private ConstraintLayout rootView;

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
