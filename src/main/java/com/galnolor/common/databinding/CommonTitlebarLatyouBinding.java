/*
 * Binding whose root is the CommonTitleBar widget itself, so getRoot returns that widget directly.
 */
package com.galnolor.common.databinding;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.galnolor.common.widget.CommonTitleBar;

public final class CommonTitlebarLatyouBinding implements ViewBinding {
  @NonNull
  private CommonTitleBar rootView;

  @Override
  @NonNull
  public CommonTitleBar getRoot() {
    return rootView;
  }
}
