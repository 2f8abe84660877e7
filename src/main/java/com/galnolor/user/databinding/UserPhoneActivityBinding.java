/*
 * Binds a layout with a LinearLayout root containing a RecyclerView rvPhone and a CommonTitleBar
 * titleBar. Both inflate forms end in bind, which looks up the list first and the title bar
 * second. It constructs the binding when both exist, and otherwise throws a NullPointerException
 * naming the first ID not found.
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
import com.galnolor.user.UserViewIds;
import com.galnolor.user.LayoutIds;

public final class UserPhoneActivityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final RecyclerView rvPhone;

  @NonNull
  public final CommonTitleBar titleBar;

  private UserPhoneActivityBinding(@NonNull LinearLayout root, @NonNull RecyclerView rvPhone,
      @NonNull CommonTitleBar titleBar) {
    this.root = root;
    this.rvPhone = rvPhone;
    this.titleBar = titleBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static UserPhoneActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UserPhoneActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so parent, when given, only sets layout parameters; if attachToParent is
    // true, parent must not be null since addView is called on it.
    View root = inflater.inflate(LayoutIds.user_phone_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UserPhoneActivityBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one is reported by its resource name.
    int id;
    missingId: {
      id = UserViewIds.rvPhone;
      RecyclerView rvPhone = rootView.findViewById(id);
      if (rvPhone == null) {
        break missingId;
      }

      id = UserViewIds.titleBar;
      CommonTitleBar titleBar = rootView.findViewById(id);
      if (titleBar == null) {
        break missingId;
      }

      // The cast assumes the layout's root element is a LinearLayout; any other root type would
      // throw ClassCastException.
      return new UserPhoneActivityBinding((LinearLayout) rootView, rvPhone, titleBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
