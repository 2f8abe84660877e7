/*
 * Binds a LinearLayout-rooted layout with seventeen required children: a FrameLayout, seven
 * LinearLayouts and nine TextViews. Only the three-argument inflate exists here, so callers always
 * state the parent and whether to attach. inflate hands the inflated root to bind. bind looks up
 * all seventeen ids in a fixed order and passes the views to the private constructor. The first id
 * not found stops the lookups, and its resource name is reported in a NullPointerException.
 */
package com.galnolor.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.galnolor.user.LayoutIds;
import com.galnolor.user.UserViewIds;

public final class UserMainFragmentBinding implements ViewBinding {
  /**
   * The same view that bind received, cast to LinearLayout and returned unchanged by getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout flUserIcon;

  @NonNull
  public final LinearLayout llUserAbout;

  @NonNull
  public final LinearLayout llUserHelp;

  @NonNull
  public final LinearLayout llUserLoginInfo;

  @NonNull
  public final LinearLayout llUserMyDevice;

  @NonNull
  public final LinearLayout llUserProfile2;

  @NonNull
  public final LinearLayout llUserSetting;

  @NonNull
  public final TextView tvUserAbout;

  @NonNull
  public final TextView tvUserEmail;

  @NonNull
  public final TextView tvUserEmailAbbreviation;

  @NonNull
  public final TextView tvUserHelp;

  @NonNull
  public final TextView tvUserLogin;

  @NonNull
  public final TextView tvUserMyDevice;

  @NonNull
  public final TextView tvUserNickName;

  @NonNull
  public final TextView tvUserProfile;

  @NonNull
  public final TextView tvUserSetting;

  /**
   * Arguments are positional, and many parameters share a type, so a swapped pair of TextViews or
   * LinearLayouts would still compile yet bind the wrong views; bind must pass them in exactly
   * this order.
   */
  private UserMainFragmentBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout flUserIcon,
      @NonNull LinearLayout llUserAbout, @NonNull LinearLayout llUserHelp,
      @NonNull LinearLayout llUserLoginInfo, @NonNull LinearLayout llUserMyDevice,
      @NonNull LinearLayout llUserProfile, @NonNull LinearLayout llUserProfile2,
      @NonNull LinearLayout llUserSetting, @NonNull TextView tvUserAbout, @NonNull TextView tvUserEmail,
      @NonNull TextView tvUserEmailAbbreviation, @NonNull TextView tvUserHelp,
      @NonNull TextView tvUserLogin, @NonNull TextView tvUserMyDevice,
      @NonNull TextView tvUserNickName, @NonNull TextView tvUserProfile,
      @NonNull TextView tvUserSetting) {
    this.rootView = rootView;
    this.flUserIcon = flUserIcon;
    this.llUserAbout = llUserAbout;
    this.llUserHelp = llUserHelp;
    this.llUserLoginInfo = llUserLoginInfo;
    this.llUserMyDevice = llUserMyDevice;
    this.llUserProfile2 = llUserProfile2;
    this.llUserSetting = llUserSetting;
    this.tvUserAbout = tvUserAbout;
    this.tvUserEmail = tvUserEmail;
    this.tvUserEmailAbbreviation = tvUserEmailAbbreviation;
    this.tvUserHelp = tvUserHelp;
    this.tvUserLogin = tvUserLogin;
    this.tvUserMyDevice = tvUserMyDevice;
    this.tvUserNickName = tvUserNickName;
    this.tvUserProfile = tvUserProfile;
    this.tvUserSetting = tvUserSetting;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * attachToRoot is false in the inflater call so the returned View is the layout's root; parent,
   * when given, only supplies LayoutParams, and attaching is handled separately.
   */
  @NonNull
  public static UserMainFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(LayoutIds.user_main_fragment, parent, false);
    // parent is used here without a null check, so a true attachToParent requires a real parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UserMainFragmentBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the one that was not found.
    int id;
    // Lookups run as flUserIcon, then the seven LinearLayouts, then the nine TextViews. If
    // tvUserEmail is missing, the nine lookups before it succeed, id becomes
    // UserViewIds.tvUserEmail, and the break skips the remaining seven.
    missingId: {
      id = UserViewIds.flUserIcon;
      FrameLayout flUserIcon = rootView.findViewById(id);
      if (flUserIcon == null) {
        break missingId;
      }

      id = UserViewIds.llUserAbout;
      LinearLayout llUserAbout = rootView.findViewById(id);
      if (llUserAbout == null) {
        break missingId;
      }

      id = UserViewIds.llUserHelp;
      LinearLayout llUserHelp = rootView.findViewById(id);
      if (llUserHelp == null) {
        break missingId;
      }

      id = UserViewIds.llUserLoginInfo;
      LinearLayout llUserLoginInfo = rootView.findViewById(id);
      if (llUserLoginInfo == null) {
        break missingId;
      }

      id = UserViewIds.llUserMyDevice;
      LinearLayout llUserMyDevice = rootView.findViewById(id);
      if (llUserMyDevice == null) {
        break missingId;
      }

      id = UserViewIds.llUserProfile;
      LinearLayout llUserProfile = rootView.findViewById(id);
      if (llUserProfile == null) {
        break missingId;
      }

      id = UserViewIds.llUserProfile2;
      LinearLayout llUserProfile2 = rootView.findViewById(id);
      if (llUserProfile2 == null) {
        break missingId;
      }

      id = UserViewIds.llUserSetting;
      LinearLayout llUserSetting = rootView.findViewById(id);
      if (llUserSetting == null) {
        break missingId;
      }

      id = UserViewIds.tvUserAbout;
      TextView tvUserAbout = rootView.findViewById(id);
      if (tvUserAbout == null) {
        break missingId;
      }

      id = UserViewIds.tvUserEmail;
      TextView tvUserEmail = rootView.findViewById(id);
      if (tvUserEmail == null) {
        break missingId;
      }

      id = UserViewIds.tvUserEmailAbbreviation;
      TextView tvUserEmailAbbreviation = rootView.findViewById(id);
      if (tvUserEmailAbbreviation == null) {
        break missingId;
      }

      id = UserViewIds.tvUserHelp;
      TextView tvUserHelp = rootView.findViewById(id);
      if (tvUserHelp == null) {
        break missingId;
      }

      id = UserViewIds.tvUserLogin;
      TextView tvUserLogin = rootView.findViewById(id);
      if (tvUserLogin == null) {
        break missingId;
      }

      id = UserViewIds.tvUserMyDevice;
      TextView tvUserMyDevice = rootView.findViewById(id);
      if (tvUserMyDevice == null) {
        break missingId;
      }

      id = UserViewIds.tvUserNickName;
      TextView tvUserNickName = rootView.findViewById(id);
      if (tvUserNickName == null) {
        break missingId;
      }

      id = UserViewIds.tvUserProfile;
      TextView tvUserProfile = rootView.findViewById(id);
      if (tvUserProfile == null) {
        break missingId;
      }

      id = UserViewIds.tvUserSetting;
      TextView tvUserSetting = rootView.findViewById(id);
      if (tvUserSetting == null) {
        break missingId;
      }

      // Reached only once all seventeen lookups succeed; the cast throws ClassCastException if the
      // root is not a LinearLayout.
      return new UserMainFragmentBinding((LinearLayout) rootView, flUserIcon, llUserAbout,
          llUserHelp, llUserLoginInfo, llUserMyDevice, llUserProfile, llUserProfile2, llUserSetting,
          tvUserAbout, tvUserEmail, tvUserEmailAbbreviation, tvUserHelp, tvUserLogin, tvUserMyDevice,
          tvUserNickName, tvUserProfile, tvUserSetting);
    }
    // getResourceName throws Resources.NotFoundException if the id has no resource entry, and in
    // that case that exception replaces the NullPointerException below.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
