/*
 * Binding for the firmware update dialog layout that keeps only its root LinearLayout. inflate
 * builds the view from R.layout, and bind wraps the root without looking up any child views, so no
 * missing-view check happens here.
 */
package com.galnolor.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.galnolor.common.R;

public final class CommonDialogUpdateFirmwareBinding implements ViewBinding {
  @NonNull
  private LinearLayout rootView;

  private CommonDialogUpdateFirmwareBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CommonDialogUpdateFirmwareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only to supply layout params; the root is added by hand when
    // attachToParent is true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.common_dialog_update_firmware, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommonDialogUpdateFirmwareBinding bind(@NonNull View rootView) {
    // The dialog looks its views up itself; only the root type is checked here.
    return new CommonDialogUpdateFirmwareBinding((LinearLayout) rootView);
  }
}
