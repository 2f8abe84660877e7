/*
 * A ViewBinding whose root is a RelativeLayout; getRoot returns the rootView field without any
 * lookup or inflation.
 */
package com.galnolor.note.databinding;

import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class NoteCollageItemBinding implements ViewBinding {
  @NonNull
  private RelativeLayout rootView;

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }
}
