/*
 * Gives a list item layout whose root is a CardView, returned from getRoot as the ViewBinding
 * interface requires.
 */
package com.galnolor.note.databinding;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

public final class NoteEditSortItemBinding implements ViewBinding {
  @NonNull
  private CardView rootView;

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }
}
