/*
 * Binds the device main screen layout: inflate builds the view tree and bind looks up each
 * required child by id. A missing child stops bind with an exception naming it. bind checks the
 * ids in a fixed order, and the constructor stores the root and three children in final fields.
 */
package com.galnolor.device.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.galnolor.common.widget.CommonTitleBar;
import com.galnolor.device.LayoutIds;
import com.galnolor.device.ViewIds;

public final class DeviceMainFragmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ConstraintLayout llAddDevice;

  @NonNull
  public final CommonTitleBar titleBar;

  @NonNull
  public final TextView tvAddDevice;

  private DeviceMainFragmentBinding(@NonNull LinearLayout rootView,
      @NonNull ConstraintLayout emptyPage,
      @NonNull ConstraintLayout llAddDevice, @NonNull CommonTitleBar titleBar,
      @NonNull TextView tvAddDevice) {
    this.rootView = rootView;
    this.llAddDevice = llAddDevice;
    this.titleBar = titleBar;
    this.tvAddDevice = tvAddDevice;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DeviceMainFragmentBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup sets id first, so a null result breaks out with id naming that view; if titleBar
    // is absent, the message reports the resource name of ViewIds.titleBar.
    missingId: {
      id = ViewIds.emptyPage;
      ConstraintLayout emptyPage = rootView.findViewById(id);
      if (emptyPage == null) {
        break missingId;
      }

      id = ViewIds.llAddDevice;
      ConstraintLayout llAddDevice = rootView.findViewById(id);
      if (llAddDevice == null) {
        break missingId;
      }

      id = ViewIds.titleBar;
      CommonTitleBar titleBar = rootView.findViewById(id);
      if (titleBar == null) {
        break missingId;
      }

      id = ViewIds.tvAddDevice;
      TextView tvAddDevice = rootView.findViewById(id);
      if (tvAddDevice == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a LinearLayout; any other root type throws
      // ClassCastException here.
      return new DeviceMainFragmentBinding((LinearLayout) rootView, emptyPage, llAddDevice, titleBar,
          tvAddDevice);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static DeviceMainFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is always inflated unattached and added by hand, so when attachToParent is true,
    // parent must not be null.
    View root = inflater.inflate(LayoutIds.device_main_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // With attachToParent true, the root is already in parent if bind then throws for a missing
    // id.
    return bind(root);
  }
}
