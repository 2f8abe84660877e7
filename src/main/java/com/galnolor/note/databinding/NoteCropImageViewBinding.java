/*
 * A ViewBinding typed with a plain View root; getRoot returns the stored rootView field as is.
 */
package com.galnolor.note.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class NoteCropImageViewBinding implements ViewBinding {
  @NonNull
  private View rootView;

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
