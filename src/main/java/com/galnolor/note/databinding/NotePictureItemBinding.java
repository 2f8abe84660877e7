/*
 * Implements ViewBinding with a CardView root; getRoot, the only method, returns the stored
 * rootView field unchanged.
 */
package com.galnolor.note.databinding;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

public final class NotePictureItemBinding implements ViewBinding {
  @NonNull
  private CardView rootView;

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }
}
