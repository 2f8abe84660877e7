/*
 * Binds five child views of an inflated layout to fields after checking that each is present.
 * inflate creates the layout without attaching, optionally adds it to the parent, and hands the
 * root to bind. bind looks up each id in order and throws NullPointerException naming the first
 * one not found.
 */
package com.galnolor.device.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.galnolor.common.widget.CommonTitleBar;
import com.galnolor.customeq.CustomEQView;
import com.galnolor.device.LayoutIds;
import com.galnolor.device.ViewIds;

public final class DeviceA3510CustomEqActivityBinding implements ViewBinding {
  @NonNull
  public final CustomEQView customEqView;

  @NonNull
  public final ImageView editImage;

  @NonNull
  public final RecyclerView customEqList;

  @NonNull
  public final CommonTitleBar titleBar;

  @NonNull
  public final TextView resetText;

  /**
   * The view passed to bind, cast to LinearLayout; getRoot returns it.
   */
  @NonNull
  private final LinearLayout rootView;

  private DeviceA3510CustomEqActivityBinding(@NonNull LinearLayout rootView,
      @NonNull CustomEQView customEqView, @NonNull ImageView editImage,
      @NonNull RecyclerView customEqList, @NonNull CommonTitleBar titleBar,
      @NonNull TextView resetText) {
    this.rootView = rootView;
    this.customEqView = customEqView;
    this.editImage = editImage;
    this.customEqList = customEqList;
    this.titleBar = titleBar;
    this.resetText = resetText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DeviceA3510CustomEqActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DeviceA3510CustomEqActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the returned view is the layout's own root, which bind needs.
    // The parent, which must be non-null when attachToParent is true, only supplies layout
    // parameters.
    View root = inflater.inflate(LayoutIds.device_a3510_custom_eq_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Field names differ from the ids they come from: customEqView from ViewIds.customEQ, editImage
   * from imgEdit, customEqList from rvCustomEQ and resetText from tvReset.
   */
  @NonNull
  public static DeviceA3510CustomEqActivityBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the exception can name the first missing view.
    int id;
    missingId: {
      id = ViewIds.customEQ;
      CustomEQView customEqView = rootView.findViewById(id);
      if (customEqView == null) {
        break missingId;
      }

      id = ViewIds.imgEdit;
      ImageView editImage = rootView.findViewById(id);
      if (editImage == null) {
        break missingId;
      }

      id = ViewIds.rvCustomEQ;
      RecyclerView customEqList = rootView.findViewById(id);
      if (customEqList == null) {
        break missingId;
      }

      id = ViewIds.titleBar;
      CommonTitleBar titleBar = rootView.findViewById(id);
      if (titleBar == null) {
        break missingId;
      }

      id = ViewIds.tvReset;
      TextView resetText = rootView.findViewById(id);
      if (resetText == null) {
        break missingId;
      }

      // Reached only when all five views were found; the cast requires the root to be a
      // LinearLayout.
      return new DeviceA3510CustomEqActivityBinding((LinearLayout) rootView, customEqView,
          editImage, customEqList, titleBar, resetText);
    }
    // Reached only through a break, with id naming the first view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
