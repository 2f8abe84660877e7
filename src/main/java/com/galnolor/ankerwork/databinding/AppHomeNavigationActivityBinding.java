/*
 * Binds the home layout in one pass. inflate creates the view tree and passes its root to bind.
 * bind finds the seven child views by id in a fixed order and throws a NullPointerException naming
 * the first one it cannot find. Every field of a returned binding is therefore non-null. The root
 * itself is never looked up; it is cast and reused.
 */
package com.galnolor.ankerwork.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.viewbinding.ViewBinding;

import com.galnolor.ankerwork.R;
import com.galnolor.common.widget.CommonTitleBar;
import com.galnolor.common.widget.DotRadioButton;

/**
 * View binding for the home screen: the drawer, the title bar, the tab content frame, the three
 * bottom tabs and the left drawer's fragment frame.
 */
public final class AppHomeNavigationActivityBinding implements ViewBinding {
  @NonNull
  private final DrawerLayout rootView;

  @NonNull
  public final DrawerLayout drawerLayout;

  @NonNull
  public final FrameLayout flFragment;

  @NonNull
  public final RadioGroup homeRadioGroup;

  @NonNull
  public final FrameLayout leftFragment;

  @NonNull
  public final RadioButton rbDevice;

  @NonNull
  public final RadioButton rbNote;

  @NonNull
  public final DotRadioButton rbUser;

  @NonNull
  public final CommonTitleBar titleBar;

  private AppHomeNavigationActivityBinding(@NonNull DrawerLayout rootView,
      @NonNull FrameLayout flFragment, @NonNull RadioGroup homeRadioGroup,
      @NonNull FrameLayout leftFragment, @NonNull RadioButton rbDevice, @NonNull RadioButton rbNote,
      @NonNull DotRadioButton rbUser, @NonNull CommonTitleBar titleBar) {
    this.rootView = rootView;
    // The root view is the drawer, so drawerLayout and rootView refer to the same object. bind
    // looks up no separate drawer id.
    this.drawerLayout = rootView;
    this.flFragment = flFragment;
    this.homeRadioGroup = homeRadioGroup;
    this.leftFragment = leftFragment;
    this.rbDevice = rbDevice;
    this.rbNote = rbNote;
    this.rbUser = rbUser;
    this.titleBar = titleBar;
  }

  @Override
  @NonNull
  public DrawerLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AppHomeNavigationActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AppHomeNavigationActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When a parent is given, it only supplies the root's layout params here. Attaching happens
    // through addView, which needs parent to be non-null.
    View root = inflater.inflate(R.layout.app_home_navigation_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AppHomeNavigationActivityBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      // findViewById searches the whole tree under the root and returns the first view carrying
      // the id, so a nested view with the same id would be picked up.
      id = R.id.flFragment;
      FrameLayout flFragment = rootView.findViewById(id);
      if (flFragment == null) {
        break missingId;
      }

      id = R.id.homeRadioGroup;
      RadioGroup homeRadioGroup = rootView.findViewById(id);
      if (homeRadioGroup == null) {
        break missingId;
      }

      id = R.id.leftFragment;
      FrameLayout leftFragment = rootView.findViewById(id);
      if (leftFragment == null) {
        break missingId;
      }

      id = R.id.rbDevice;
      RadioButton rbDevice = rootView.findViewById(id);
      if (rbDevice == null) {
        break missingId;
      }

      id = R.id.rbNote;
      RadioButton rbNote = rootView.findViewById(id);
      if (rbNote == null) {
        break missingId;
      }

      id = R.id.rbUser;
      // The view type is inferred from the variable. A view with this id but of another class
      // passes the null check and then throws a ClassCastException here, not the missing-view
      // exception.
      DotRadioButton rbUser = rootView.findViewById(id);
      if (rbUser == null) {
        break missingId;
      }

      id = R.id.titleBar;
      CommonTitleBar titleBar = rootView.findViewById(id);
      if (titleBar == null) {
        break missingId;
      }

      // The cast runs after every child check, so an absent child is reported before a root that
      // is not a DrawerLayout.
      return new AppHomeNavigationActivityBinding((DrawerLayout) rootView, flFragment,
          homeRadioGroup, leftFragment, rbDevice, rbNote, rbUser, titleBar);
    }
    // id is still the last id assigned, which is the one whose lookup came back null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
