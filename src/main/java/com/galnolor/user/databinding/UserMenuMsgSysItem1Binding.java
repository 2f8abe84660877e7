/*
 * Holds a ShadowLayout root and returns it from getRoot, the single method ViewBinding asks for.
 */
package com.galnolor.user.databinding;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.lihang.ShadowLayout;

public final class UserMenuMsgSysItem1Binding implements ViewBinding {
  @NonNull
  private ShadowLayout rootView;

  @Override
  @NonNull
  public ShadowLayout getRoot() {
    return rootView;
  }
}
