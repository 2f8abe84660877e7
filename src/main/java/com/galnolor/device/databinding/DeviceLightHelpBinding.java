/*
 * Exposes the ConstraintLayout root of a view binding through getRoot, with no child view fields
 * and no inflate or bind methods.
 */
package com.galnolor.device.databinding;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class DeviceLightHelpBinding implements ViewBinding {
  @NonNull
  private ConstraintLayout rootView;

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
