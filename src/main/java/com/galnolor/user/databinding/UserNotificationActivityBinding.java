package com.galnolor.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.galnolor.user.UserViewIds;
import com.galnolor.user.LayoutIds;
import com.google.android.material.tabs.TabLayout;

/**
 * Binding for the messages tab: the tab strip tlNotify over the pager vpNotify.
 */
public final class UserNotificationActivityBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final TabLayout tlNotify;

  @NonNull
  public final ViewPager vpNotify;

  private UserNotificationActivityBinding(@NonNull ConstraintLayout root,
      @NonNull TabLayout tlNotify, @NonNull ViewPager vpNotify) {
    this.root = root;
    this.tlNotify = tlNotify;
    this.vpNotify = vpNotify;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static UserNotificationActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the layout root itself; the parent, if any, only
    // provides layout params.
    View root = inflater.inflate(LayoutIds.user_notification_activity, parent, false);
    // Passing true with a null parent makes addView throw NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UserNotificationActivityBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one is reported by its resource name.
    int id;
    missingId: {
      id = UserViewIds.tlNotify;
      TabLayout tlNotify = rootView.findViewById(id);
      if (tlNotify == null) {
        break missingId;
      }

      id = UserViewIds.vpNotify;
      ViewPager vpNotify = rootView.findViewById(id);
      if (vpNotify == null) {
        break missingId;
      }

      // The cast throws ClassCastException unless the layout root is a ConstraintLayout.
      return new UserNotificationActivityBinding((ConstraintLayout) rootView, tlNotify, vpNotify);
    }
    // getResourceName throws Resources.NotFoundException if the id has no resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
