/*
 * Binds a list view and a title bar from an inflated layout to fields. inflate creates the layout
 * without attaching, optionally adds it to the parent, and passes the root to bind. bind throws
 * NullPointerException naming the first of the two ids not found.
 */
package com.galnolor.device.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.galnolor.common.widget.CommonTitleBar;
import com.galnolor.device.LayoutIds;
import com.galnolor.device.ViewIds;

public final class DeviceA3510EqSettingActivityBinding implements ViewBinding {
  @NonNull
  public final RecyclerView eqList;

  @NonNull
  public final CommonTitleBar titleBar;

  @NonNull
  private final LinearLayout rootView;

  private DeviceA3510EqSettingActivityBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView eqList, @NonNull CommonTitleBar titleBar) {
    this.rootView = rootView;
    this.eqList = eqList;
    this.titleBar = titleBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DeviceA3510EqSettingActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DeviceA3510EqSettingActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so bind receives the inflated root rather than the parent; addView
    // then attaches it only on request.
    View root = inflater.inflate(LayoutIds.device_a3510_eq_setting_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DeviceA3510EqSettingActivityBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the exception can name the first missing view.
    int id;
    missingId: {
      // ViewIds.rvEQs fills the eqList field. It is checked before titleBar, so if both are
      // missing the exception names rvEQs.
      id = ViewIds.rvEQs;
      RecyclerView eqList = rootView.findViewById(id);
      if (eqList == null) {
        break missingId;
      }

      id = ViewIds.titleBar;
      CommonTitleBar titleBar = rootView.findViewById(id);
      if (titleBar == null) {
        break missingId;
      }

      // Requires the root to be a LinearLayout; any other type makes the cast throw
      // ClassCastException.
      return new DeviceA3510EqSettingActivityBinding((LinearLayout) rootView, eqList, titleBar);
    }
    // id still holds the id whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
