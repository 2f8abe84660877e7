/*
 * Gives a bottom-menu dialog layout whose root is a LinearLayout, returned through getRoot as the
 * ViewBinding interface requires.
 */
package com.galnolor.note.databinding;

import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class NoteMainPdfMenuBottomDialogBinding implements ViewBinding {
  @NonNull
  private LinearLayout rootView;

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }
}
