/*
 * Binds the views of the device_a3510_setting_activity layout to typed final fields: the title
 * bar, the indicator and sidetone switches, the device name, SN, MAC and firmware texts, and the
 * help and copy images. The one-argument inflate delegates to the three-argument form with no
 * parent, which inflates the layout and hands its root to bind. bind checks each required id in a
 * fixed order. It either builds the binding from all the found views or throws, naming the first
 * missing id. After construction an instance only returns the views and root it was given.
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
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.galnolor.common.view.StateText;
import com.galnolor.common.widget.CommonTitleBar;
import com.galnolor.common.widget.TitleNestedScrollView;
import com.galnolor.device.LayoutIds;
import com.galnolor.device.ViewIds;

/**
 * All fields are final and set once by the private constructor, which is reached only from bind.
 */
public final class DeviceA3510SettingActivityBinding implements ViewBinding {
  /**
   * Must be a LinearLayout: bind casts its argument, and any other root type fails with
   * ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ConstraintLayout clVersion;

  /**
   * Like the other public views, this is non-null because bind aborts before construction if its
   * lookup returns null.
   */
  @NonNull
  public final ImageView busyHelpImage;

  @NonNull
  public final ImageView muteHelpImage;

  @NonNull
  public final ImageView macCopyImage;

  @NonNull
  public final ImageView snCopyImage;

  /**
   * StateText comes from the common view package; bind looks it up by ViewIds.ivNewVersion, so the
   * field name and the id differ.
   */
  @NonNull
  public final StateText newVersionState;

  /**
   * The four switches keep their Switch type from the lookups, so callers can read and set their
   * checked state directly.
   */
  @NonNull
  public final Switch promptToneSwitch;

  @NonNull
  public final Switch busyIndicatorSwitch;

  @NonNull
  public final Switch muteIndicatorSwitch;

  @NonNull
  public final Switch sidetoneSwitch;

  @NonNull
  public final CommonTitleBar titleBar;

  /**
   * Filled from tvDeviceMac; the MAC and SN copy images beside it are separate fields, found via
   * imgCopyMac and imgCopySN.
   */
  @NonNull
  public final TextView deviceMacText;

  @NonNull
  public final TextView deviceNameText;

  @NonNull
  public final TextView deviceSnText;

  @NonNull
  public final TextView firmwareVersionText;

  /**
   * Found via wearMonitorLay, the same id constant name the home fragment binding uses for its
   * wear monitor layout.
   */
  @NonNull
  public final ConstraintLayout wearMonitorLayout;

  /**
   * Parameters follow bind's lookup order. Adding a view means inserting it at the same position
   * in this signature, in bind's lookups and in bind's final constructor call.
   */
  private DeviceA3510SettingActivityBinding(@NonNull LinearLayout rootView,
      @NonNull Barrier barrier, @NonNull ConstraintLayout clDeviceName,
      @NonNull ConstraintLayout clMac, @NonNull ConstraintLayout clSN,
      @NonNull ConstraintLayout clVersion, @NonNull ImageView wearMonitorArrow,
      @NonNull ImageView busyHelpImage, @NonNull ImageView muteHelpImage,
      @NonNull ImageView macCopyImage, @NonNull ImageView snCopyImage,
      @NonNull ImageView firmwareVersion, @NonNull StateText newVersionState,
      @NonNull ConstraintLayout layoutSidetone, @NonNull LinearLayout llMac,
      @NonNull LinearLayout llSN, @NonNull Switch promptToneSwitch,
      @NonNull Switch busyIndicatorSwitch, @NonNull Switch muteIndicatorSwitch,
      @NonNull Switch sidetoneSwitch, @NonNull CommonTitleBar titleBar,
      @NonNull TitleNestedScrollView scrollView, @NonNull TextView tvBusyIndicatorLight,
      @NonNull TextView deviceMacText, @NonNull TextView tvDeviceMacSign,
      @NonNull TextView deviceNameText, @NonNull TextView tvDeviceNameSign,
      @NonNull TextView deviceSnText, @NonNull TextView tvDeviceSnSign,
      @NonNull TextView firmwareVersionText, @NonNull TextView tvFirmwareVersionSign,
      @NonNull TextView tvMuteIndicatorLight, @NonNull TextView tvPromptTone,
      @NonNull TextView tvSidetone, @NonNull TextView tvSidetoneSign,
      @NonNull TextView tvWearMonitorText, @NonNull ConstraintLayout wearMonitorLayout) {
    this.rootView = rootView;
    this.clVersion = clVersion;
    this.busyHelpImage = busyHelpImage;
    this.muteHelpImage = muteHelpImage;
    this.macCopyImage = macCopyImage;
    this.snCopyImage = snCopyImage;
    this.newVersionState = newVersionState;
    this.promptToneSwitch = promptToneSwitch;
    this.busyIndicatorSwitch = busyIndicatorSwitch;
    this.muteIndicatorSwitch = muteIndicatorSwitch;
    this.sidetoneSwitch = sidetoneSwitch;
    this.titleBar = titleBar;
    this.deviceMacText = deviceMacText;
    this.deviceNameText = deviceNameText;
    this.deviceSnText = deviceSnText;
    this.firmwareVersionText = firmwareVersionText;
    this.wearMonitorLayout = wearMonitorLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the same view bind received, whether or not inflate attached it to a parent.
    return rootView;
  }

  @NonNull
  public static DeviceA3510SettingActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root gets no parent-derived layout params and is never attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DeviceA3510SettingActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so inflate returns the layout root itself, which is what bind needs;
    // attachment, when asked for, is done explicitly below.
    View root = inflater.inflate(LayoutIds.device_a3510_setting_activity, parent, false);
    if (attachToParent) {
      // Done before bind, which searches only root's own subtree, so attaching does not change the
      // lookups.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DeviceA3510SettingActivityBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its resource name.
    int id;
    // Any failed lookup breaks to the throw below with id left at the failing id; success returns
    // from inside the block.
    missingId: {
      // A ConstraintLayout Barrier is itself a View, so findViewById finds it like any other
      // widget, and a layout without it fails here first.
      id = ViewIds.barrier;
      Barrier barrier = rootView.findViewById(id);
      if (barrier == null) {
        break missingId;
      }

      id = ViewIds.clDeviceName;
      ConstraintLayout clDeviceName = rootView.findViewById(id);
      if (clDeviceName == null) {
        break missingId;
      }

      id = ViewIds.clMac;
      ConstraintLayout clMac = rootView.findViewById(id);
      if (clMac == null) {
        break missingId;
      }

      id = ViewIds.clSN;
      ConstraintLayout clSN = rootView.findViewById(id);
      if (clSN == null) {
        break missingId;
      }

      id = ViewIds.clVersion;
      ConstraintLayout clVersion = rootView.findViewById(id);
      if (clVersion == null) {
        break missingId;
      }

      // Ids here mix camelCase and snake_case, such as image_busy_help next to imgCopyMac; each
      // constant name must match ViewIds exactly as written.
      id = ViewIds.imWearMonitorArrow;
      ImageView wearMonitorArrow = rootView.findViewById(id);
      if (wearMonitorArrow == null) {
        break missingId;
      }

      id = ViewIds.image_busy_help;
      ImageView busyHelpImage = rootView.findViewById(id);
      if (busyHelpImage == null) {
        break missingId;
      }

      id = ViewIds.image_mute_help;
      ImageView muteHelpImage = rootView.findViewById(id);
      if (muteHelpImage == null) {
        break missingId;
      }

      id = ViewIds.imgCopyMac;
      ImageView macCopyImage = rootView.findViewById(id);
      if (macCopyImage == null) {
        break missingId;
      }

      id = ViewIds.imgCopySN;
      ImageView snCopyImage = rootView.findViewById(id);
      if (snCopyImage == null) {
        break missingId;
      }

      id = ViewIds.imgFirmwareVersion;
      ImageView firmwareVersion = rootView.findViewById(id);
      if (firmwareVersion == null) {
        break missingId;
      }

      // findViewById is generic, so if the view at ivNewVersion is not a StateText, the assignment
      // throws ClassCastException rather than reaching the null check.
      id = ViewIds.ivNewVersion;
      StateText newVersionState = rootView.findViewById(id);
      if (newVersionState == null) {
        break missingId;
      }

      id = ViewIds.layoutSidetone;
      ConstraintLayout layoutSidetone = rootView.findViewById(id);
      if (layoutSidetone == null) {
        break missingId;
      }

      id = ViewIds.llMac;
      LinearLayout llMac = rootView.findViewById(id);
      if (llMac == null) {
        break missingId;
      }

      id = ViewIds.llSN;
      LinearLayout llSN = rootView.findViewById(id);
      if (llSN == null) {
        break missingId;
      }

      // The id promptSwitch feeds the promptToneSwitch field; a missing view is reported by the id
      // name, not the field name.
      id = ViewIds.promptSwitch;
      Switch promptToneSwitch = rootView.findViewById(id);
      if (promptToneSwitch == null) {
        break missingId;
      }

      id = ViewIds.switchBusyIndicatorLight;
      Switch busyIndicatorSwitch = rootView.findViewById(id);
      if (busyIndicatorSwitch == null) {
        break missingId;
      }

      id = ViewIds.switchMuteIndicatorLight;
      Switch muteIndicatorSwitch = rootView.findViewById(id);
      if (muteIndicatorSwitch == null) {
        break missingId;
      }

      id = ViewIds.switchSidetone;
      Switch sidetoneSwitch = rootView.findViewById(id);
      if (sidetoneSwitch == null) {
        break missingId;
      }

      id = ViewIds.titleBar;
      CommonTitleBar titleBar = rootView.findViewById(id);
      if (titleBar == null) {
        break missingId;
      }

      // The scroll view is checked against its declared TitleNestedScrollView type, so a plain
      // scroll view at this id would fail the cast.
      id = ViewIds.titleScrollView;
      TitleNestedScrollView scrollView = rootView.findViewById(id);
      if (scrollView == null) {
        break missingId;
      }

      id = ViewIds.tv_busy_indicator_light;
      TextView tvBusyIndicatorLight = rootView.findViewById(id);
      if (tvBusyIndicatorLight == null) {
        break missingId;
      }

      id = ViewIds.tvDeviceMac;
      TextView deviceMacText = rootView.findViewById(id);
      if (deviceMacText == null) {
        break missingId;
      }

      id = ViewIds.tv_device_mac_sign;
      TextView tvDeviceMacSign = rootView.findViewById(id);
      if (tvDeviceMacSign == null) {
        break missingId;
      }

      id = ViewIds.tvDeviceName;
      TextView deviceNameText = rootView.findViewById(id);
      if (deviceNameText == null) {
        break missingId;
      }

      id = ViewIds.tv_device_name_sign;
      TextView tvDeviceNameSign = rootView.findViewById(id);
      if (tvDeviceNameSign == null) {
        break missingId;
      }

      id = ViewIds.tvDeviceSN;
      TextView deviceSnText = rootView.findViewById(id);
      if (deviceSnText == null) {
        break missingId;
      }

      id = ViewIds.tv_device_sn_sign;
      TextView tvDeviceSnSign = rootView.findViewById(id);
      if (tvDeviceSnSign == null) {
        break missingId;
      }

      id = ViewIds.tvFirmwareVersion;
      TextView firmwareVersionText = rootView.findViewById(id);
      if (firmwareVersionText == null) {
        break missingId;
      }

      id = ViewIds.tv_firmware_version_sign;
      TextView tvFirmwareVersionSign = rootView.findViewById(id);
      if (tvFirmwareVersionSign == null) {
        break missingId;
      }

      id = ViewIds.tv_mute_indicator_light;
      TextView tvMuteIndicatorLight = rootView.findViewById(id);
      if (tvMuteIndicatorLight == null) {
        break missingId;
      }

      id = ViewIds.tv_prompt_tone;
      TextView tvPromptTone = rootView.findViewById(id);
      if (tvPromptTone == null) {
        break missingId;
      }

      id = ViewIds.tv_sidetone;
      TextView tvSidetone = rootView.findViewById(id);
      if (tvSidetone == null) {
        break missingId;
      }

      id = ViewIds.tv_sidetone_sign;
      TextView tvSidetoneSign = rootView.findViewById(id);
      if (tvSidetoneSign == null) {
        break missingId;
      }

      id = ViewIds.tvWearMonitorText;
      TextView tvWearMonitorText = rootView.findViewById(id);
      if (tvWearMonitorText == null) {
        break missingId;
      }

      // wearMonitorLay is the last check, so it is reported only when every earlier id exists.
      id = ViewIds.wearMonitorLay;
      ConstraintLayout wearMonitorLayout = rootView.findViewById(id);
      if (wearMonitorLayout == null) {
        break missingId;
      }

      // Argument order must line up with the constructor's parameter order. Several adjacent
      // parameters share a type, so a swap would still compile and bind the wrong views.
      return new DeviceA3510SettingActivityBinding((LinearLayout) rootView, barrier, clDeviceName,
          clMac, clSN, clVersion, wearMonitorArrow, busyHelpImage, muteHelpImage, macCopyImage,
          snCopyImage, firmwareVersion, newVersionState, layoutSidetone, llMac, llSN,
          promptToneSwitch, busyIndicatorSwitch, muteIndicatorSwitch, sidetoneSwitch, titleBar,
          scrollView, tvBusyIndicatorLight, deviceMacText, tvDeviceMacSign, deviceNameText,
          tvDeviceNameSign, deviceSnText, tvDeviceSnSign, firmwareVersionText, tvFirmwareVersionSign,
          tvMuteIndicatorLight, tvPromptTone, tvSidetone, tvSidetoneSign, tvWearMonitorText,
          wearMonitorLayout);
    }
    // Resolves the failing id to its package:type/entry name; for example, a missing
    // switchSidetone is reported as the entry switchSidetone with its package prefix.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here means no caller ever gets a binding with a null required view.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
