/*
 * Holds a LinearLayout root under the ViewBinding contract, and getRoot hands back whatever the
 * rootView field currently holds.
 */
package com.galnolor.device.databinding;

import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class DeiviceAmazonInviteDialogBinding implements ViewBinding {
  @NonNull
  private LinearLayout rootView;

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }
}
