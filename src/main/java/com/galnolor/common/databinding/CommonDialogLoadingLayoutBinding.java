/*
 * Binding for a loading dialog layout whose only member is its FrameLayout root, returned by
 * getRoot.
 */
package com.galnolor.common.databinding;

import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class CommonDialogLoadingLayoutBinding implements ViewBinding {
  @NonNull
  private FrameLayout rootView;

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }
}
