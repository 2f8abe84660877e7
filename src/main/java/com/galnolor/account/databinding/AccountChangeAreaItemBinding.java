/*
 * Implements ViewBinding with a ConstraintLayout root returned by getRoot; the class declares no
 * child-view fields and no inflate or bind methods.
 */
package com.galnolor.account.databinding;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class AccountChangeAreaItemBinding implements ViewBinding {
  @NonNull
  private ConstraintLayout rootView;

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
