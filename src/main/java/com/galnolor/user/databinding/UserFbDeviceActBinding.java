/*
 * Wraps one inflated layout, a LinearLayout root holding a CommonTitleBar and a RecyclerView, so
 * callers reach both as fields. Both inflate overloads end in bind. bind looks each child up by
 * id, in a fixed order, and builds the binding only when every one is found. Otherwise it throws a
 * NullPointerException whose message holds the resource name of the first missing id.
 */
package com.galnolor.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.galnolor.common.widget.CommonTitleBar;
import com.galnolor.user.LayoutIds;
import com.galnolor.user.UserViewIds;

public final class UserFbDeviceActBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CommonTitleBar titleBar;

  @NonNull
  public final RecyclerView recyclerView;

  private UserFbDeviceActBinding(@NonNull LinearLayout rootView, @NonNull CommonTitleBar titleBar,
      @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.titleBar = titleBar;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UserFbDeviceActBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the inflater builds no LayoutParams from the root's layout attributes,
    // and the view is left detached for the caller to add.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UserFbDeviceActBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when a parent is given, so the parent only supplies layout params
    // and the returned View is the layout's own root rather than the parent; attaching is done by
    // hand just below.
    View root = inflater.inflate(LayoutIds.user_fb_device_act, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UserFbDeviceActBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the one that was not found.
    int id;
    // Any failed lookup breaks out with id still set to that lookup; for example, if titleBar is
    // found but the recycler view is not, id is UserViewIds.user_fb_recyclerview.
    missingId: {
      id = UserViewIds.titleBar;
      CommonTitleBar titleBar = rootView.findViewById(id);
      if (titleBar == null) {
        break missingId;
      }

      id = UserViewIds.user_fb_recyclerview;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      return new UserFbDeviceActBinding((LinearLayout) rootView, titleBar, recyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
