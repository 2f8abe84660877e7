/*
 * Gives a cloud-disk list item layout whose root is a RelativeLayout, returned through getRoot.
 */
package com.galnolor.note.databinding;

import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class NotePdfCloudDiskItemBinding implements ViewBinding {
  @NonNull
  private RelativeLayout rootView;

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }
}
