/*
 * Connects the views of the device_a3301_setting_activity layout to typed fields: two Switch
 * widgets, an AnkerAccButton, a StateText, a CommonTitleBar, an ImageView, three LinearLayouts and
 * three TextViews. Either inflate overload builds the tree and passes it to bind. bind looks up
 * each required view by id in a fixed order and stops at the first one that is absent. Only when
 * all are found does the private constructor run, so every public field of a finished binding
 * holds a view. getRoot returns the LinearLayout root.
 */
package com.galnolor.device.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dranetor.lib_ui.button.AnkerAccButton;
import com.galnolor.common.view.StateText;
import com.galnolor.common.widget.CommonTitleBar;
import com.galnolor.device.LayoutIds;
import com.galnolor.device.ViewIds;

public final class DeviceA3301SettingActivityBinding implements ViewBinding {
  /**
   * Cast from the view given to bind, so the layout's root must be a LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Switch a3301MoreIndicatorSwitch;

  @NonNull
  public final Switch a3301MorePromptSwitch;

  @NonNull
  public final AnkerAccButton btPowerOff;

  /**
   * bind casts the view under this id to StateText, so the layout must declare that type there or
   * a ClassCastException follows.
   */
  @NonNull
  public final StateText ivA3301HasNewVersion;

  @NonNull
  public final ImageView ivCopySn;

  @NonNull
  public final LinearLayout llA3301MoreAutoPowerOff;

  @NonNull
  public final LinearLayout llA3301MoreDisconnect;

  @NonNull
  public final LinearLayout llA3301MoreUpdateFw;

  @NonNull
  public final CommonTitleBar titleBar;

  @NonNull
  public final TextView tvA3301MoreAutoMinutes;

  @NonNull
  public final TextView tvFirmwareVersion;

  @NonNull
  public final TextView tvSn;

  private DeviceA3301SettingActivityBinding(@NonNull LinearLayout rootView,
      @NonNull Switch a3301MoreIndicatorSwitch, @NonNull Switch a3301MorePromptSwitch,
      @NonNull AnkerAccButton btPowerOff, @NonNull StateText ivA3301HasNewVersion,
      @NonNull ImageView ivCopySn, @NonNull LinearLayout llA3301MoreAutoPowerOff,
      @NonNull LinearLayout llA3301MoreDisconnect, @NonNull LinearLayout llA3301MoreUpdateFw,
      @NonNull CommonTitleBar titleBar, @NonNull TextView tvA3301MoreAutoMinutes,
      @NonNull TextView tvFirmwareVersion, @NonNull TextView tvSn) {
    this.rootView = rootView;
    this.a3301MoreIndicatorSwitch = a3301MoreIndicatorSwitch;
    this.a3301MorePromptSwitch = a3301MorePromptSwitch;
    this.btPowerOff = btPowerOff;
    this.ivA3301HasNewVersion = ivA3301HasNewVersion;
    this.ivCopySn = ivCopySn;
    this.llA3301MoreAutoPowerOff = llA3301MoreAutoPowerOff;
    this.llA3301MoreDisconnect = llA3301MoreDisconnect;
    this.llA3301MoreUpdateFw = llA3301MoreUpdateFw;
    this.titleBar = titleBar;
    this.tvA3301MoreAutoMinutes = tvA3301MoreAutoMinutes;
    this.tvFirmwareVersion = tvFirmwareVersion;
    this.tvSn = tvSn;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * A shortcut with no parent and no attaching, so the root gets no layout params from any parent.
   */
  @NonNull
  public static DeviceA3301SettingActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DeviceA3301SettingActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here; passing parent only lets it build layout params for the
    // root, and attaching happens below when asked.
    View root = inflater.inflate(LayoutIds.device_a3301_setting_activity, parent, false);
    // Needs a non-null parent when attachToParent is true, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DeviceA3301SettingActivityBinding bind(@NonNull View rootView) {
    int id;
    // Any failed lookup breaks out of this block to the throw below; the return at its end runs
    // only when all twelve views were found.
    missingId: {
      // The id is set before each lookup so that, after a break, it still identifies the missing
      // view.
      id = ViewIds.a3301MoreIndicatorSwitch;
      Switch a3301MoreIndicatorSwitch = (Switch) rootView.findViewById(id);
      if (a3301MoreIndicatorSwitch == null) {
        break missingId;
      }

      id = ViewIds.a3301MorePromptSwitch;
      Switch a3301MorePromptSwitch = (Switch) rootView.findViewById(id);
      if (a3301MorePromptSwitch == null) {
        break missingId;
      }

      id = ViewIds.btPowerOff;
      AnkerAccButton btPowerOff = (AnkerAccButton) rootView.findViewById(id);
      if (btPowerOff == null) {
        break missingId;
      }

      id = ViewIds.ivA3301HasNewVersion;
      StateText ivA3301HasNewVersion = (StateText) rootView.findViewById(id);
      if (ivA3301HasNewVersion == null) {
        break missingId;
      }

      id = ViewIds.ivCopySn;
      ImageView ivCopySn = (ImageView) rootView.findViewById(id);
      if (ivCopySn == null) {
        break missingId;
      }

      id = ViewIds.llA3301MoreAutoPowerOff;
      LinearLayout llA3301MoreAutoPowerOff = (LinearLayout) rootView.findViewById(id);
      if (llA3301MoreAutoPowerOff == null) {
        break missingId;
      }

      id = ViewIds.llA3301MoreDisconnect;
      LinearLayout llA3301MoreDisconnect = (LinearLayout) rootView.findViewById(id);
      if (llA3301MoreDisconnect == null) {
        break missingId;
      }

      id = ViewIds.llA3301MoreUpdateFw;
      LinearLayout llA3301MoreUpdateFw = (LinearLayout) rootView.findViewById(id);
      if (llA3301MoreUpdateFw == null) {
        break missingId;
      }

      id = ViewIds.titleBar;
      CommonTitleBar titleBar = (CommonTitleBar) rootView.findViewById(id);
      if (titleBar == null) {
        break missingId;
      }

      id = ViewIds.tvA3301MoreAutoMinutes;
      TextView tvA3301MoreAutoMinutes = (TextView) rootView.findViewById(id);
      if (tvA3301MoreAutoMinutes == null) {
        break missingId;
      }

      id = ViewIds.tvFirmwareVersion;
      TextView tvFirmwareVersion = (TextView) rootView.findViewById(id);
      if (tvFirmwareVersion == null) {
        break missingId;
      }

      id = ViewIds.tvSn;
      TextView tvSn = (TextView) rootView.findViewById(id);
      if (tvSn == null) {
        break missingId;
      }

      // The root cast comes after all lookups, so a missing child is reported before a root of the
      // wrong type would surface.
      return new DeviceA3301SettingActivityBinding((LinearLayout) rootView,
          a3301MoreIndicatorSwitch, a3301MorePromptSwitch, btPowerOff, ivA3301HasNewVersion,
          ivCopySn, llA3301MoreAutoPowerOff, llA3301MoreDisconnect, llA3301MoreUpdateFw, titleBar,
          tvA3301MoreAutoMinutes, tvFirmwareVersion, tvSn);
    }
    // Example: if titleBar is absent but the eight views looked up before it are present, id holds
    // ViewIds.titleBar and the message carries that resource's name, so the first gap in lookup
    // order is what gets reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
