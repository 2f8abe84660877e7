/*
 * Gives a permission dialog layout whose root is a ConstraintLayout, and returns that root through
 * getRoot as the ViewBinding interface requires.
 */
package com.galnolor.note.databinding;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class NoteMainPermissionDialogBinding implements ViewBinding {
  @NonNull
  private ConstraintLayout rootView;

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
