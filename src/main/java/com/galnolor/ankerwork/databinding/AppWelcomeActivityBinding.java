/*
 * Wraps the splash layout's root FrameLayout. inflate builds the layout and passes the root to
 * bind. bind rejects null and then casts, so getRoot returns exactly the view that was inflated or
 * bound.
 */
package com.galnolor.ankerwork.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.galnolor.ankerwork.R;

/**
 * View binding for the splash screen; the layout has only its root.
 */
public final class AppWelcomeActivityBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  private AppWelcomeActivityBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AppWelcomeActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AppWelcomeActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.app_welcome_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AppWelcomeActivityBinding bind(@NonNull View rootView) {
    // With no child lookups, a null root is the only input bind rejects before the cast.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    // The root must be a FrameLayout or the cast throws.
    return new AppWelcomeActivityBinding((FrameLayout) rootView);
  }
}
