/*
 * A ViewBinding with a LinearLayout root; getRoot hands back the rootView field with no inflation
 * or lookup.
 */
package com.galnolor.note.databinding;

import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class NoteEditAddPhotoDialogBinding implements ViewBinding {
  @NonNull
  private LinearLayout rootView;

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }
}
