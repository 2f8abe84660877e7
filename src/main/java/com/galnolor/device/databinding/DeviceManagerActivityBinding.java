/*
 * Gives typed access to the views of the device manager activity layout. Either inflate form
 * builds the tree from LayoutIds.device_manager_activity and hands its root to bind. bind looks up
 * six required ids in order, then builds an instance or throws, naming the first missing id. Only
 * imgAdd, llEmpty, recyclerView and titleBar are kept as public fields.
 */
package com.galnolor.device.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.galnolor.common.widget.CommonTitleBar;
import com.galnolor.common.widget.TitleNestedScrollView;
import com.galnolor.device.ViewIds;
import com.galnolor.device.LayoutIds;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;

public final class DeviceManagerActivityBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView imgAdd;

  @NonNull
  public final LinearLayout llEmpty;

  @NonNull
  public final SwipeRecyclerView recyclerView;

  @NonNull
  public final CommonTitleBar titleBar;

  /**
   * ivEmpty and titleScrollView must exist for bind to succeed, but they have no field, so they
   * cannot be reached through this binding.
   */
  private DeviceManagerActivityBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView imgAdd, @NonNull ImageView ivEmpty, @NonNull LinearLayout llEmpty,
      @NonNull SwipeRecyclerView recyclerView, @NonNull CommonTitleBar titleBar,
      @NonNull TitleNestedScrollView titleScrollView) {
    this.rootView = rootView;
    this.imgAdd = imgAdd;
    this.llEmpty = llEmpty;
    this.recyclerView = recyclerView;
    this.titleBar = titleBar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the root gets no parent-derived layout params and is left unattached for the
   * caller to place.
   */
  @NonNull
  public static DeviceManagerActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DeviceManagerActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(LayoutIds.device_manager_activity, parent, false);
    // Requires a non-null parent when true. The root is added before bind, so it stays attached
    // even if bind throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DeviceManagerActivityBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    // For example, if recyclerView is absent, then imgAdd, ivEmpty and llEmpty were found, and id
    // holds ViewIds.recyclerView at the break. titleBar and titleScrollView are then never looked
    // up.
    missingId: {
      id = ViewIds.imgAdd;
      ImageView imgAdd = rootView.findViewById(id);
      if (imgAdd == null) {
        break missingId;
      }

      id = ViewIds.ivEmpty;
      ImageView ivEmpty = rootView.findViewById(id);
      if (ivEmpty == null) {
        break missingId;
      }

      id = ViewIds.llEmpty;
      LinearLayout llEmpty = rootView.findViewById(id);
      if (llEmpty == null) {
        break missingId;
      }

      id = ViewIds.recyclerView;
      SwipeRecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = ViewIds.titleBar;
      CommonTitleBar titleBar = rootView.findViewById(id);
      if (titleBar == null) {
        break missingId;
      }

      id = ViewIds.titleScrollView;
      TitleNestedScrollView titleScrollView = rootView.findViewById(id);
      if (titleScrollView == null) {
        break missingId;
      }

      // A root that is not a RelativeLayout throws ClassCastException here, after every lookup has
      // passed.
      return new DeviceManagerActivityBinding((RelativeLayout) rootView, imgAdd, ivEmpty, llEmpty,
          recyclerView, titleBar, titleScrollView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
