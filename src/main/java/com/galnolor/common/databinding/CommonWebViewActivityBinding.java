/*
 * Binding for a web view activity layout. inflate builds the layout, and bind checks that both the
 * fragment container FrameLayout and the CommonTitleBar exist, throwing NullPointerException with
 * the missing view's resource name otherwise. Only titleBar is exposed as a field, next to the
 * root LinearLayout from getRoot.
 */
package com.galnolor.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.galnolor.common.LayoutIds;
import com.galnolor.common.ViewIds;
import com.galnolor.common.widget.CommonTitleBar;

public final class CommonWebViewActivityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CommonTitleBar titleBar;

  private CommonWebViewActivityBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout flFragment, @NonNull CommonTitleBar titleBar) {
    this.rootView = rootView;
    this.titleBar = titleBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CommonWebViewActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // For activities: a null parent and no attaching, so the root gets no layout params from a
    // parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommonWebViewActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params; with attachToParent true the root is added by hand
    // and parent must be non-null.
    View root = inflater.inflate(LayoutIds.common_web_view_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommonWebViewActivityBinding bind(@NonNull View rootView) {
    // A missing view leaves the block and is reported by its id below.
    int id;
    missingId: {
      // The container is looked up first, so when both views are absent the message names
      // flFragment.
      id = ViewIds.flFragment;
      FrameLayout flFragment = rootView.findViewById(id);
      if (flFragment == null) {
        break missingId;
      }

      id = ViewIds.titleBar;
      CommonTitleBar titleBar = rootView.findViewById(id);
      if (titleBar == null) {
        break missingId;
      }

      // The cast assumes a LinearLayout root; another type throws ClassCastException.
      return new CommonWebViewActivityBinding((LinearLayout) rootView, flFragment, titleBar);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
  }
}
