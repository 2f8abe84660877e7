/*
 * Gives typed access to the views of the device home navigation layout, so callers do not repeat
 * findViewById. inflate builds the tree from LayoutIds.device_home_navigation_fragment, optionally
 * adds it to a parent, and passes the root to bind. bind looks up each required child id in a
 * fixed order. It then either builds an instance through the private constructor or throws, naming
 * the first id it could not find. Every field is final and set once, so an instance always
 * reflects the tree it was bound to.
 */
package com.galnolor.device.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.dranetor.lib_ui.button.AnkerAccButton;
import com.galnolor.common.view.AnkerWorkBattery;
import com.galnolor.device.ViewIds;
import com.galnolor.device.LayoutIds;

public final class DeviceHomeNavigationFragmentBinding implements ViewBinding {
  /**
   * Root of the bound tree. bind casts the passed view to CoordinatorLayout, so this is the same
   * object the caller passed in.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AnkerAccButton abAddDevice;

  @NonNull
  public final AnkerWorkBattery awBattery;

  @NonNull
  public final ConstraintLayout emptyPage;

  @NonNull
  public final View helperView;

  @NonNull
  public final ImageView imgMic;

  @NonNull
  public final ImageView imgPage;

  @NonNull
  public final ImageView imgPageLeft;

  @NonNull
  public final ImageView imgPageRight;

  @NonNull
  public final LinearLayout llBattery;

  @NonNull
  public final RelativeLayout llDevice;

  @NonNull
  public final LinearLayout llMic;

  @NonNull
  public final ConstraintLayout nScrollView;

  @NonNull
  public final TextView tvReconnect;

  @NonNull
  public final ViewPager2 viewPager;

  /**
   * Receives every view bind found, but keeps only those with a matching field. flFragment,
   * glEmpty, imgEmpty, rlBattery and rlPage must exist, yet they are not stored.
   */
  private DeviceHomeNavigationFragmentBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AnkerAccButton abAddDevice, @NonNull AnkerWorkBattery awBattery,
      @NonNull ConstraintLayout emptyPage, @NonNull FrameLayout flFragment,
      @NonNull Guideline glEmpty, @NonNull View helperView, @NonNull ImageView imgEmpty,
      @NonNull ImageView imgMic, @NonNull ImageView imgPage, @NonNull ImageView imgPageLeft,
      @NonNull ImageView imgPageRight, @NonNull LinearLayout llBattery,
      @NonNull RelativeLayout llDevice, @NonNull LinearLayout llMic,
      @NonNull ConstraintLayout nScrollView, @NonNull RelativeLayout rlBattery,
      @NonNull RelativeLayout rlPage, @NonNull TextView tvReconnect, @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.abAddDevice = abAddDevice;
    this.awBattery = awBattery;
    this.emptyPage = emptyPage;
    this.helperView = helperView;
    this.imgMic = imgMic;
    this.imgPage = imgPage;
    this.imgPageLeft = imgPageLeft;
    this.imgPageRight = imgPageRight;
    this.llBattery = llBattery;
    this.llDevice = llDevice;
    this.llMic = llMic;
    this.nScrollView = nScrollView;
    this.tvReconnect = tvReconnect;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates and binds in one call. When attachToParent is true, parent must be non-null, since
   * addView is called on it directly.
   */
  @NonNull
  public static DeviceHomeNavigationFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater derive layout params from parent without
    // attaching the root. Attaching is then done by hand below.
    View root = inflater.inflate(LayoutIds.device_home_navigation_fragment, parent, false);
    if (attachToParent) {
      // The root is attached before bind runs, so if bind throws, the view stays in parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DeviceHomeNavigationFragmentBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    // Each lookup first stores its id, so a break leaves id naming the view that failed. For
    // example, if emptyPage is absent, abAddDevice and awBattery were found, id equals
    // ViewIds.emptyPage, and the remaining sixteen lookups are skipped. Control reaches the return
    // only when all nineteen lookups succeed.
    missingId: {
      id = ViewIds.abAddDevice;
      AnkerAccButton abAddDevice = rootView.findViewById(id);
      if (abAddDevice == null) {
        break missingId;
      }

      id = ViewIds.awBattery;
      AnkerWorkBattery awBattery = rootView.findViewById(id);
      if (awBattery == null) {
        break missingId;
      }

      id = ViewIds.emptyPage;
      ConstraintLayout emptyPage = rootView.findViewById(id);
      if (emptyPage == null) {
        break missingId;
      }

      id = ViewIds.flFragment;
      FrameLayout flFragment = rootView.findViewById(id);
      if (flFragment == null) {
        break missingId;
      }

      id = ViewIds.glEmpty;
      Guideline glEmpty = rootView.findViewById(id);
      if (glEmpty == null) {
        break missingId;
      }

      id = ViewIds.helperView;
      View helperView = rootView.findViewById(id);
      if (helperView == null) {
        break missingId;
      }

      id = ViewIds.imgEmpty;
      ImageView imgEmpty = rootView.findViewById(id);
      if (imgEmpty == null) {
        break missingId;
      }

      id = ViewIds.imgMic;
      ImageView imgMic = rootView.findViewById(id);
      if (imgMic == null) {
        break missingId;
      }

      id = ViewIds.imgPage;
      ImageView imgPage = rootView.findViewById(id);
      if (imgPage == null) {
        break missingId;
      }

      id = ViewIds.imgPageLeft;
      ImageView imgPageLeft = rootView.findViewById(id);
      if (imgPageLeft == null) {
        break missingId;
      }

      id = ViewIds.imgPageRight;
      ImageView imgPageRight = rootView.findViewById(id);
      if (imgPageRight == null) {
        break missingId;
      }

      id = ViewIds.llBattery;
      LinearLayout llBattery = rootView.findViewById(id);
      if (llBattery == null) {
        break missingId;
      }

      id = ViewIds.llDevice;
      RelativeLayout llDevice = rootView.findViewById(id);
      if (llDevice == null) {
        break missingId;
      }

      id = ViewIds.llMic;
      LinearLayout llMic = rootView.findViewById(id);
      if (llMic == null) {
        break missingId;
      }

      id = ViewIds.nScrollView;
      ConstraintLayout nScrollView = rootView.findViewById(id);
      if (nScrollView == null) {
        break missingId;
      }

      id = ViewIds.rlBattery;
      RelativeLayout rlBattery = rootView.findViewById(id);
      if (rlBattery == null) {
        break missingId;
      }

      id = ViewIds.rlPage;
      RelativeLayout rlPage = rootView.findViewById(id);
      if (rlPage == null) {
        break missingId;
      }

      id = ViewIds.tvReconnect;
      TextView tvReconnect = rootView.findViewById(id);
      if (tvReconnect == null) {
        break missingId;
      }

      id = ViewIds.viewPager;
      ViewPager2 viewPager = rootView.findViewById(id);
      if (viewPager == null) {
        break missingId;
      }

      // The cast happens only after all lookups pass. A root that is not a CoordinatorLayout
      // throws ClassCastException here instead of the missing-view error.
      return new DeviceHomeNavigationFragmentBinding((CoordinatorLayout) rootView, abAddDevice,
          awBattery, emptyPage, flFragment, glEmpty, helperView, imgEmpty, imgMic, imgPage,
          imgPageLeft, imgPageRight, llBattery, llDevice, llMic, nScrollView, rlBattery, rlPage,
          tvReconnect, viewPager);
    }
    // getResourceName turns the numeric id into its package:type/entry name for the message. It
    // throws Resources.NotFoundException if the id is not a known resource.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view fails the whole bind, so no partial binding is ever returned.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
