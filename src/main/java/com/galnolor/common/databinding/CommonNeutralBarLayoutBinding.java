/*
 * Binding for a neutral bar layout whose root is a plain View, held privately and returned by
 * getRoot.
 */
package com.galnolor.common.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class CommonNeutralBarLayoutBinding implements ViewBinding {
  @NonNull
  private View rootView;

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
