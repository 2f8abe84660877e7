/*
 * Exposes a RelativeLayout root through the ViewBinding contract; getRoot, its only method,
 * returns the rootView field as stored.
 */
package com.galnolor.note.databinding;

import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class NotePdfPicItemBinding implements ViewBinding {
  @NonNull
  private RelativeLayout rootView;

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }
}
