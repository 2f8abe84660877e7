/*
 * Gives typed access to the views of the device OTA activity layout, including an included
 * no-network layout wrapped in its own binding. Either inflate form builds the tree from
 * LayoutIds.device_ota_activity and passes the root to bind. bind requires sixteen ids in a fixed
 * order and binds the included layout as soon as its root is found. It then either builds an
 * instance or throws, naming the first missing id. clVersion, etTest1, etTest2 and tvTest must
 * exist but are not stored.
 */
package com.galnolor.device.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.galnolor.common.databinding.CommonNoNetworkLayoutBinding;
import com.galnolor.common.widget.CommonTitleBar;
import com.galnolor.common.widget.UpgradeProgress;
import com.galnolor.device.ViewIds;
import com.galnolor.device.LayoutIds;

public final class DeviceOtaActivityBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView imgIcon;

  /**
   * Holds a nested binding rather than a view. The included layout's root and children are reached
   * through it.
   */
  @NonNull
  public final CommonNoNetworkLayoutBinding layoutNoNet;

  @NonNull
  public final LinearLayout llNew;

  @NonNull
  public final RelativeLayout rlUpdate;

  @NonNull
  public final CommonTitleBar titleBar;

  @NonNull
  public final TextView tvInstallTips;

  @NonNull
  public final TextView tvMore;

  @NonNull
  public final TextView tvNew;

  @NonNull
  public final TextView tvUpgradeTips;

  @NonNull
  public final TextView tvVersion;

  @NonNull
  public final TextView tvVersionTips;

  @NonNull
  public final UpgradeProgress upgradeProgress;

  /**
   * Takes the nested binding already built by bind, not the raw included view.
   */
  private DeviceOtaActivityBinding(@NonNull RelativeLayout rootView,
      @NonNull ConstraintLayout clVersion,
      @NonNull EditText etTest1, @NonNull EditText etTest2, @NonNull ImageView imgIcon,
      @NonNull CommonNoNetworkLayoutBinding layoutNoNet, @NonNull LinearLayout llNew,
      @NonNull RelativeLayout rlUpdate, @NonNull CommonTitleBar titleBar,
      @NonNull TextView tvInstallTips, @NonNull TextView tvMore, @NonNull TextView tvNew,
      @NonNull TextView tvTest, @NonNull TextView tvUpgradeTips, @NonNull TextView tvVersion,
      @NonNull TextView tvVersionTips, @NonNull UpgradeProgress upgradeProgress) {
    this.rootView = rootView;
    this.imgIcon = imgIcon;
    this.layoutNoNet = layoutNoNet;
    this.llNew = llNew;
    this.rlUpdate = rlUpdate;
    this.titleBar = titleBar;
    this.tvInstallTips = tvInstallTips;
    this.tvMore = tvMore;
    this.tvNew = tvNew;
    this.tvUpgradeTips = tvUpgradeTips;
    this.tvVersion = tvVersion;
    this.tvVersionTips = tvVersionTips;
    this.upgradeProgress = upgradeProgress;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DeviceOtaActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and no attach, the root is returned detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DeviceOtaActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(LayoutIds.device_ota_activity, parent, false);
    // parent must be non-null when attaching. The root is added before bind, so it stays attached
    // if bind throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DeviceOtaActivityBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    // Each lookup stores its id before searching, so a break reports the view that failed. For
    // example, a missing tvMore leaves id at ViewIds.tvMore. By then the first nine lookups have
    // passed and the no-network binding has already been built.
    missingId: {
      id = ViewIds.clVersion;
      ConstraintLayout clVersion = rootView.findViewById(id);
      if (clVersion == null) {
        break missingId;
      }

      id = ViewIds.etTest1;
      EditText etTest1 = rootView.findViewById(id);
      if (etTest1 == null) {
        break missingId;
      }

      id = ViewIds.etTest2;
      EditText etTest2 = rootView.findViewById(id);
      if (etTest2 == null) {
        break missingId;
      }

      id = ViewIds.imgIcon;
      ImageView imgIcon = rootView.findViewById(id);
      if (imgIcon == null) {
        break missingId;
      }

      id = ViewIds.layoutNoNet;
      // Looked up as a plain View because only the included layout's root is needed here. Its own
      // children are resolved by the nested bind.
      View layoutNoNet = rootView.findViewById(id);
      if (layoutNoNet == null) {
        break missingId;
      }
      // Runs before llNew and the later views are checked. Any exception it throws leaves this
      // method directly instead of going through the missing-id handling below.
      CommonNoNetworkLayoutBinding binding_layoutNoNet = CommonNoNetworkLayoutBinding.bind(layoutNoNet);

      id = ViewIds.llNew;
      LinearLayout llNew = rootView.findViewById(id);
      if (llNew == null) {
        break missingId;
      }

      id = ViewIds.rlUpdate;
      RelativeLayout rlUpdate = rootView.findViewById(id);
      if (rlUpdate == null) {
        break missingId;
      }

      id = ViewIds.titleBar;
      CommonTitleBar titleBar = rootView.findViewById(id);
      if (titleBar == null) {
        break missingId;
      }

      id = ViewIds.tvInstallTips;
      TextView tvInstallTips = rootView.findViewById(id);
      if (tvInstallTips == null) {
        break missingId;
      }

      id = ViewIds.tvMore;
      TextView tvMore = rootView.findViewById(id);
      if (tvMore == null) {
        break missingId;
      }

      id = ViewIds.tvNew;
      TextView tvNew = rootView.findViewById(id);
      if (tvNew == null) {
        break missingId;
      }

      id = ViewIds.tvTest;
      TextView tvTest = rootView.findViewById(id);
      if (tvTest == null) {
        break missingId;
      }

      id = ViewIds.tvUpgradeTips;
      TextView tvUpgradeTips = rootView.findViewById(id);
      if (tvUpgradeTips == null) {
        break missingId;
      }

      id = ViewIds.tvVersion;
      TextView tvVersion = rootView.findViewById(id);
      if (tvVersion == null) {
        break missingId;
      }

      id = ViewIds.tvVersionTips;
      TextView tvVersionTips = rootView.findViewById(id);
      if (tvVersionTips == null) {
        break missingId;
      }

      id = ViewIds.upgradeProgress;
      UpgradeProgress upgradeProgress = rootView.findViewById(id);
      if (upgradeProgress == null) {
        break missingId;
      }

      // A root that is not a RelativeLayout throws ClassCastException here, only after all sixteen
      // lookups and the nested bind have passed.
      return new DeviceOtaActivityBinding((RelativeLayout) rootView, clVersion, etTest1, etTest2,
          imgIcon, binding_layoutNoNet, llNew, rlUpdate, titleBar, tvInstallTips, tvMore, tvNew,
          tvTest, tvUpgradeTips, tvVersion, tvVersionTips, upgradeProgress);
    }
    // getResourceName gives the package:type/entry name of the failing id, so the message names
    // the layout view rather than a raw number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
