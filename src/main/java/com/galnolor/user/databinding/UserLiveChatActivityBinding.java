/*
 * Binds a LinearLayout-rooted layout that must contain a FrameLayout and a CommonTitleBar. inflate
 * builds the tree and passes its root to bind. bind checks flFragment and then titleBar, and
 * constructs the binding only if both exist. Otherwise it throws a NullPointerException naming the
 * first missing id.
 */
package com.galnolor.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.galnolor.common.widget.CommonTitleBar;
import com.galnolor.user.LayoutIds;
import com.galnolor.user.UserViewIds;

public final class UserLiveChatActivityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CommonTitleBar titleBar;

  private UserLiveChatActivityBinding(@NonNull LinearLayout rootView,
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
  public static UserLiveChatActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UserLiveChatActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the returned View as the inflated root; parent only provides
    // LayoutParams, and the attach below needs parent to be non-null.
    View root = inflater.inflate(LayoutIds.user_live_chat_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UserLiveChatActivityBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the one that was not found.
    int id;
    // flFragment is looked up before titleBar, so when both are absent only flFragment is
    // reported, since the break skips the second lookup.
    missingId: {
      id = UserViewIds.flFragment;
      FrameLayout flFragment = rootView.findViewById(id);
      if (flFragment == null) {
        break missingId;
      }

      id = UserViewIds.titleBar;
      CommonTitleBar titleBar = rootView.findViewById(id);
      if (titleBar == null) {
        break missingId;
      }

      // The cast runs only after both lookups succeed and throws ClassCastException for a root
      // that is not a LinearLayout.
      return new UserLiveChatActivityBinding((LinearLayout) rootView, flFragment, titleBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
