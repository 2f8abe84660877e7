/*
 * Exposes a LinearLayout as the view binding's root; getRoot returns whatever the private rootView
 * field holds.
 */
package com.galnolor.ankerwork.databinding;

import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class DeviceA3510TestActivityBinding implements ViewBinding {
  @NonNull
  private LinearLayout rootView;

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

}
