/*
 * Holds a LinearLayout root and returns it from getRoot, the single method ViewBinding asks for.
 */
package com.galnolor.user.databinding;

import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class UserLanguageRecyclerItemBinding implements ViewBinding {
  @NonNull
  private LinearLayout rootView;

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }
}
