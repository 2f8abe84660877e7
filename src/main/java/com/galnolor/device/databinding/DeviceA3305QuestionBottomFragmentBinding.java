/*
 * Wraps the device_a3305_question_bottom_fragment layout, whose root is a ShadowLayout. inflate
 * builds the tree, attaches it when asked, and passes it to bind. bind requires three TextViews to
 * be present by id before building the binding. The binding exposes only the ShadowLayout root,
 * through getRoot.
 */
package com.galnolor.device.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.galnolor.device.LayoutIds;
import com.galnolor.device.ViewIds;
import com.lihang.ShadowLayout;

public final class DeviceA3305QuestionBottomFragmentBinding implements ViewBinding {
  @NonNull
  private final ShadowLayout rootView;

  private DeviceA3305QuestionBottomFragmentBinding(@NonNull ShadowLayout rootView,
      @NonNull TextView tvDirectionMode, @NonNull TextView tvLiveMode, @NonNull TextView tvMeeting) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ShadowLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DeviceA3305QuestionBottomFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching, so the parent only supplies layout params; attaching, if asked,
    // happens below and needs a non-null parent.
    View root = inflater.inflate(LayoutIds.device_a3305_question_bottom_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DeviceA3305QuestionBottomFragmentBinding bind(@NonNull View rootView) {
    // Holds the id of the latest lookup, so after a break the message names the missing view.
    int id;
    missingId: {
      id = ViewIds.tvDirectionMode;
      TextView tvDirectionMode = (TextView) rootView.findViewById(id);
      if (tvDirectionMode == null) {
        break missingId;
      }

      id = ViewIds.tvLiveMode;
      TextView tvLiveMode = (TextView) rootView.findViewById(id);
      if (tvLiveMode == null) {
        break missingId;
      }

      id = ViewIds.tvMeeting;
      TextView tvMeeting = (TextView) rootView.findViewById(id);
      if (tvMeeting == null) {
        break missingId;
      }

      // The root is cast to ShadowLayout; a layout with another root type throws
      // ClassCastException here.
      return new DeviceA3305QuestionBottomFragmentBinding((ShadowLayout) rootView, tvDirectionMode,
          tvLiveMode, tvMeeting);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
