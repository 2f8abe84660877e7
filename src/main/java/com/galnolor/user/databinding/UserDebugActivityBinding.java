/*
 * Implements ViewBinding with a LinearLayout root; its only method, getRoot, returns the rootView
 * field as stored.
 */
package com.galnolor.user.databinding;

import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class UserDebugActivityBinding implements ViewBinding {
  @NonNull
  private LinearLayout rootView;

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }
}
