/*
 * Wraps the inflated settings bottom sheet layout. inflate builds the view tree and passes it to
 * bind, which checks that the three required child views exist before wrapping the root. Only the
 * root is kept; the child views are looked up purely as a presence check.
 */
package com.galnolor.device.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.galnolor.device.LayoutIds;
import com.galnolor.device.ViewIds;

public final class DeviceSettingBottomFragmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private DeviceSettingBottomFragmentBinding(@NonNull LinearLayout rootView,
      @NonNull EditText etRename, @NonNull ImageView ivTop, @NonNull TextView tvConfirm) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DeviceSettingBottomFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater does not attach the view; it is added by hand below, so parent must be non-null
    // whenever attachToParent is true.
    View root = inflater.inflate(LayoutIds.device_setting_bottom_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DeviceSettingBottomFragmentBinding bind(@NonNull View rootView) {
    int id;
    // id always holds the last looked-up id, so on a break the message names the first view found
    // missing, checked in the order etRename, ivTop, tvConfirm.
    missingId: {
      id = ViewIds.etRename;
      EditText etRename = rootView.findViewById(id);
      if (etRename == null) {
        break missingId;
      }

      id = ViewIds.ivTop;
      ImageView ivTop = rootView.findViewById(id);
      if (ivTop == null) {
        break missingId;
      }

      id = ViewIds.tvConfirm;
      TextView tvConfirm = rootView.findViewById(id);
      if (tvConfirm == null) {
        break missingId;
      }

      // The root itself must be a LinearLayout, or the cast throws ClassCastException.
      return new DeviceSettingBottomFragmentBinding((LinearLayout) rootView, etRename, ivTop,
          tvConfirm);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
