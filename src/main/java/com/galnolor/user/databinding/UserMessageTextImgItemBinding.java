/*
 * Implements ViewBinding for a ConstraintLayout-rooted layout; getRoot simply hands back the root
 * field it stores.
 */
package com.galnolor.user.databinding;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class UserMessageTextImgItemBinding implements ViewBinding {
  @NonNull
  private ConstraintLayout root;

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }
}
