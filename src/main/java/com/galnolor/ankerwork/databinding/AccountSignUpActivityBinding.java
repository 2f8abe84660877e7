/*
 * Exposes a LinearLayout as the view binding's root; getRoot returns whatever the rootView field
 * currently holds.
 */
package com.galnolor.ankerwork.databinding;

import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class AccountSignUpActivityBinding implements ViewBinding {
  @NonNull
  private LinearLayout rootView;

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

}
