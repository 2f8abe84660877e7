/*
 * Binds a LinearLayout-rooted layout whose required children are a RecyclerView, a CommonTitleBar
 * and a TitleNestedScrollView. inflate builds the tree and passes its root to bind. bind looks the
 * three ids up in that order and builds the binding only if all exist. Otherwise it throws a
 * NullPointerException carrying the missing id's resource name.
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
import com.galnolor.common.widget.TitleNestedScrollView;
import com.galnolor.user.LayoutIds;
import com.galnolor.user.UserViewIds;

public final class UserLanguageActivityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView rvLanguageItem;

  @NonNull
  public final CommonTitleBar titleBar;

  /**
   * bind calls this only after all three lookups succeed, so each assigned field is non-null.
   */
  private UserLanguageActivityBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView rvLanguageItem, @NonNull CommonTitleBar titleBar,
      @NonNull TitleNestedScrollView titleScrollView) {
    this.rootView = rootView;
    this.rvLanguageItem = rvLanguageItem;
    this.titleBar = titleBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UserLanguageActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UserLanguageActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false so the returned View is the layout root, not the parent;
    // when attachToParent is true, parent must be non-null for the addView below.
    View root = inflater.inflate(LayoutIds.user_language_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UserLanguageActivityBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the one that was not found.
    int id;
    // If rvLanguageItem and titleBar resolve but titleScrollView does not, id is left as
    // UserViewIds.titleScrollView and the exception names it.
    missingId: {
      id = UserViewIds.rvLanguageItem;
      RecyclerView rvLanguageItem = rootView.findViewById(id);
      if (rvLanguageItem == null) {
        break missingId;
      }

      id = UserViewIds.titleBar;
      CommonTitleBar titleBar = rootView.findViewById(id);
      if (titleBar == null) {
        break missingId;
      }

      id = UserViewIds.titleScrollView;
      TitleNestedScrollView titleScrollView = rootView.findViewById(id);
      if (titleScrollView == null) {
        break missingId;
      }

      // The root is cast only after every lookup passes; a root of another type raises
      // ClassCastException here.
      return new UserLanguageActivityBinding((LinearLayout) rootView, rvLanguageItem, titleBar,
          titleScrollView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
