/*
 * A ViewBinding with a ConstraintLayout root; getRoot returns the rootView field as it currently
 * stands.
 */
package com.galnolor.note.databinding;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class NoteCloudDiskItemBinding implements ViewBinding {
  @NonNull
  private ConstraintLayout rootView;

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
