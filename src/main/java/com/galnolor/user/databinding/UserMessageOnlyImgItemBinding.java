/*
 * Holds a ConstraintLayout root and returns it from getRoot, the single method ViewBinding asks
 * for.
 */
package com.galnolor.user.databinding;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class UserMessageOnlyImgItemBinding implements ViewBinding {
  @NonNull
  private ConstraintLayout rootView;

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
