/*
 * Builds a binding for a tab layout with a ConstraintLayout root holding an ImageView ivNewNotify
 * and a TextView tvSelectedTabTitle. The one-argument inflate delegates to the three-argument form
 * with no parent, which inflates, optionally attaches, and calls bind. bind resolves the two views
 * by ID and either constructs the binding or throws, naming the missing ID.
 */
package com.galnolor.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.galnolor.user.UserViewIds;
import com.galnolor.user.LayoutIds;

public final class UserNotificationTabSelectedBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final ImageView ivNewNotify;

  @NonNull
  public final TextView tvSelectedTabTitle;

  private UserNotificationTabSelectedBinding(@NonNull ConstraintLayout root,
      @NonNull ImageView ivNewNotify, @NonNull TextView tvSelectedTabTitle) {
    this.root = root;
    this.ivNewNotify = ivNewNotify;
    this.tvSelectedTabTitle = tvSelectedTabTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static UserNotificationTabSelectedBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing a null parent means the root gets no LayoutParams from a container and nothing is
    // attached, so the caller places the returned root itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UserNotificationTabSelectedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(LayoutIds.user_notification_tab_selected, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UserNotificationTabSelectedBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one is reported by its resource name.
    int id;
    missingId: {
      id = UserViewIds.ivNewNotify;
      ImageView ivNewNotify = rootView.findViewById(id);
      if (ivNewNotify == null) {
        break missingId;
      }

      id = UserViewIds.tvSelectedTabTitle;
      TextView tvSelectedTabTitle = rootView.findViewById(id);
      if (tvSelectedTabTitle == null) {
        break missingId;
      }

      return new UserNotificationTabSelectedBinding((ConstraintLayout) rootView, ivNewNotify,
          tvSelectedTabTitle);
    }
    // With only two lookups, the reported ID is ivNewNotify's if that view is absent, otherwise
    // tvSelectedTabTitle's.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
