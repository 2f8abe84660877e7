/*
 * Gives a list item layout whose root is a ShadowLayout from the com.lihang library, returned
 * through getRoot.
 */
package com.galnolor.note.databinding;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.lihang.ShadowLayout;

public final class NoteMainPdfItemBinding implements ViewBinding {
  @NonNull
  private ShadowLayout rootView;

  @Override
  @NonNull
  public ShadowLayout getRoot() {
    return rootView;
  }
}
