/*
 * Holds typed references to the child views of one inflated layout so callers can reach them
 * without repeated lookups. Either inflate overload builds the layout through a LayoutInflater,
 * optionally adds it to a parent, and passes the root to bind. bind looks up 30 child views by id
 * in a fixed order. If all are found it constructs the binding from them; at the first id that is
 * not found it throws NullPointerException naming that id. Only some of the found views are kept
 * as public fields, and the rest are checked for presence and then dropped.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.dranetor.lib_ui.button.AnkerAccButton;
import com.galnolor.common.view.StateText;
import com.galnolor.common.widget.CommonTitleBar;
import com.galnolor.device.LayoutIds;
import com.galnolor.device.ViewIds;

public final class DeviceA3305SettingActivityBinding implements ViewBinding {
  /**
   * Like every public field here, this is set once by the constructor from a view that bind found,
   * so it is non-null for any instance that exists.
   */
  @NonNull
  public final AnkerAccButton btPowerOff;

  @NonNull
  public final ConstraintLayout clAutoPowerOff;

  @NonNull
  public final ConstraintLayout clDeviceName;

  @NonNull
  public final ConstraintLayout clDisconnect;

  @NonNull
  public final ConstraintLayout clSN;

  @NonNull
  public final ConstraintLayout clTesting;

  @NonNull
  public final ConstraintLayout clVersion;

  @NonNull
  public final ImageView imgCopySN;

  @NonNull
  public final Switch indicatorSwitch;

  @NonNull
  public final StateText ivNewVersion;

  @NonNull
  public final Switch promptSwitch;

  @NonNull
  public final CommonTitleBar titleBar;

  @NonNull
  public final TextView tvAutoPowerOff;

  @NonNull
  public final TextView tvDeviceSN;

  @NonNull
  public final TextView tvFirmwareVersion;

  /**
   * The view handed to bind, cast to LinearLayout there; getRoot returns it unchanged.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Only bind calls this constructor, and it passes all 30 child views. Only the arguments that
   * have a matching field are stored; llSN, the image views other than imgCopySN and the
   * extra text views are not kept.
   */
  private DeviceA3305SettingActivityBinding(@NonNull LinearLayout rootView,
      @NonNull AnkerAccButton btPowerOff, @NonNull ConstraintLayout clAutoPowerOff,
      @NonNull ConstraintLayout clDeviceName, @NonNull ConstraintLayout clDisconnect,
      @NonNull ConstraintLayout clSN, @NonNull ConstraintLayout clTesting,
      @NonNull ConstraintLayout clVersion, @NonNull ImageView imgAutoPowerOff,
      @NonNull ImageView imgCopySN, @NonNull ImageView imgDeviceName,
      @NonNull ImageView imgDeviceTesting, @NonNull ImageView imgDisconnect,
      @NonNull ImageView imgFirmwareVersion, @NonNull Switch indicatorSwitch,
      @NonNull StateText ivNewVersion, @NonNull LinearLayout llSN, @NonNull Switch promptSwitch,
      @NonNull CommonTitleBar titleBar, @NonNull TextView tvAutoPowerOff,
      @NonNull TextView tvAutoPowerOff2, @NonNull TextView tvDeviceName, @NonNull TextView tvDeviceName2,
      @NonNull TextView tvDeviceSN, @NonNull TextView tvDeviceSN2,
      @NonNull TextView tvDeviceTesting, @NonNull TextView tvDisconnect,
      @NonNull TextView tvFirmwareVersion, @NonNull TextView tvFirmwareVersion2,
      @NonNull TextView tvIndicatorLight, @NonNull TextView tvPromptTone) {
    this.rootView = rootView;
    this.btPowerOff = btPowerOff;
    this.clAutoPowerOff = clAutoPowerOff;
    this.clDeviceName = clDeviceName;
    this.clDisconnect = clDisconnect;
    this.clSN = clSN;
    this.clTesting = clTesting;
    this.clVersion = clVersion;
    this.imgCopySN = imgCopySN;
    this.indicatorSwitch = indicatorSwitch;
    this.ivNewVersion = ivNewVersion;
    this.promptSwitch = promptSwitch;
    this.titleBar = titleBar;
    this.tvAutoPowerOff = tvAutoPowerOff;
    this.tvDeviceSN = tvDeviceSN;
    this.tvFirmwareVersion = tvFirmwareVersion;
  }

  /**
   * Returns the same object that inflate produced, not a parent it may have been added to.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attachment; with a null parent, LayoutInflater does not apply
   * the layout parameters declared on the root element.
   */
  @NonNull
  public static DeviceA3305SettingActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true the parent must be non-null, because addView is called on it
   * directly.
   */
  @NonNull
  public static DeviceA3305SettingActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here. With true, LayoutInflater returns the parent instead of
    // the inflated view, and bind would then search and cast the wrong root. The parent still
    // supplies layout parameters for the root.
    View root = inflater.inflate(LayoutIds.device_a3305_setting_activity, parent, false);
    if (attachToParent) {
      // Attaching happens before bind, so if bind then throws, the view stays added to the parent.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Requires that rootView is a LinearLayout with all 30 ids somewhere beneath it; findViewById
   * searches all descendants, not only direct children. Example: if the layout lacks clSN, the
   * first four lookups succeed and the fifth returns null. id is left at ViewIds.clSN, and the
   * method throws with that view's resource name.
   */
  @NonNull
  public static DeviceA3305SettingActivityBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the exception can name the first missing view.
    int id;
    // A break from this labeled block skips the return, so control reaches the code after the
    // block only when a lookup failed.
    missingId: {
      id = ViewIds.btPowerOff;
      AnkerAccButton btPowerOff = rootView.findViewById(id);
      if (btPowerOff == null) {
        break missingId;
      }

      id = ViewIds.clAutoPowerOff;
      ConstraintLayout clAutoPowerOff = rootView.findViewById(id);
      if (clAutoPowerOff == null) {
        break missingId;
      }

      id = ViewIds.clDeviceName;
      ConstraintLayout clDeviceName = rootView.findViewById(id);
      if (clDeviceName == null) {
        break missingId;
      }

      id = ViewIds.clDisconnect;
      ConstraintLayout clDisconnect = rootView.findViewById(id);
      if (clDisconnect == null) {
        break missingId;
      }

      id = ViewIds.clSN;
      ConstraintLayout clSN = rootView.findViewById(id);
      if (clSN == null) {
        break missingId;
      }

      id = ViewIds.clTesting;
      ConstraintLayout clTesting = rootView.findViewById(id);
      if (clTesting == null) {
        break missingId;
      }

      id = ViewIds.clVersion;
      ConstraintLayout clVersion = rootView.findViewById(id);
      if (clVersion == null) {
        break missingId;
      }

      id = ViewIds.imgAutoPowerOff;
      ImageView imgAutoPowerOff = rootView.findViewById(id);
      if (imgAutoPowerOff == null) {
        break missingId;
      }

      id = ViewIds.imgCopySN;
      ImageView imgCopySN = rootView.findViewById(id);
      if (imgCopySN == null) {
        break missingId;
      }

      id = ViewIds.imgDeviceName;
      ImageView imgDeviceName = rootView.findViewById(id);
      if (imgDeviceName == null) {
        break missingId;
      }

      id = ViewIds.imgDeviceTesting;
      ImageView imgDeviceTesting = rootView.findViewById(id);
      if (imgDeviceTesting == null) {
        break missingId;
      }

      id = ViewIds.imgDisconnect;
      ImageView imgDisconnect = rootView.findViewById(id);
      if (imgDisconnect == null) {
        break missingId;
      }

      id = ViewIds.imgFirmwareVersion;
      ImageView imgFirmwareVersion = rootView.findViewById(id);
      if (imgFirmwareVersion == null) {
        break missingId;
      }

      id = ViewIds.indicatorSwitch;
      Switch indicatorSwitch = rootView.findViewById(id);
      if (indicatorSwitch == null) {
        break missingId;
      }

      id = ViewIds.ivNewVersion;
      StateText ivNewVersion = rootView.findViewById(id);
      if (ivNewVersion == null) {
        break missingId;
      }

      // llSN is not stored in the binding, yet its absence still fails bind, as with every other
      // unstored view below.
      id = ViewIds.llSN;
      LinearLayout llSN = rootView.findViewById(id);
      if (llSN == null) {
        break missingId;
      }

      id = ViewIds.promptSwitch;
      Switch promptSwitch = rootView.findViewById(id);
      if (promptSwitch == null) {
        break missingId;
      }

      id = ViewIds.titleBar;
      CommonTitleBar titleBar = rootView.findViewById(id);
      if (titleBar == null) {
        break missingId;
      }

      // The public tvAutoPowerOff field comes from this id; the next lookup,
      // ViewIds.tv_auto_power_off2, is a separate view that is only checked.
      id = ViewIds.tvAutoPowerOff;
      TextView tvAutoPowerOff = rootView.findViewById(id);
      if (tvAutoPowerOff == null) {
        break missingId;
      }

      id = ViewIds.tv_auto_power_off2;
      TextView tvAutoPowerOff2 = rootView.findViewById(id);
      if (tvAutoPowerOff2 == null) {
        break missingId;
      }

      // Locals do not follow id names here: ViewIds.tv_device_name fills tvDeviceName and
      // ViewIds.tvDeviceName fills tvDeviceName2, and neither is kept as a field.
      id = ViewIds.tv_device_name;
      TextView tvDeviceName = rootView.findViewById(id);
      if (tvDeviceName == null) {
        break missingId;
      }

      id = ViewIds.tvDeviceName;
      TextView tvDeviceName2 = rootView.findViewById(id);
      if (tvDeviceName2 == null) {
        break missingId;
      }

      // The public tvDeviceSN field is taken from ViewIds.tvDeviceSN. ViewIds.tv_device_sn, looked
      // up next, goes into tvDeviceSN2 and is not kept.
      id = ViewIds.tvDeviceSN;
      TextView tvDeviceSN = rootView.findViewById(id);
      if (tvDeviceSN == null) {
        break missingId;
      }

      id = ViewIds.tv_device_sn;
      TextView tvDeviceSN2 = rootView.findViewById(id);
      if (tvDeviceSN2 == null) {
        break missingId;
      }

      id = ViewIds.tv_device_testing;
      TextView tvDeviceTesting = rootView.findViewById(id);
      if (tvDeviceTesting == null) {
        break missingId;
      }

      id = ViewIds.tv_disconnect;
      TextView tvDisconnect = rootView.findViewById(id);
      if (tvDisconnect == null) {
        break missingId;
      }

      // Source of the public tvFirmwareVersion field; ViewIds.tv_firmware_version2 below is a
      // different view that is only checked.
      id = ViewIds.tvFirmwareVersion;
      TextView tvFirmwareVersion = rootView.findViewById(id);
      if (tvFirmwareVersion == null) {
        break missingId;
      }

      id = ViewIds.tv_firmware_version2;
      TextView tvFirmwareVersion2 = rootView.findViewById(id);
      if (tvFirmwareVersion2 == null) {
        break missingId;
      }

      id = ViewIds.tv_indicator_light;
      TextView tvIndicatorLight = rootView.findViewById(id);
      if (tvIndicatorLight == null) {
        break missingId;
      }

      id = ViewIds.tv_prompt_tone;
      TextView tvPromptTone = rootView.findViewById(id);
      if (tvPromptTone == null) {
        break missingId;
      }

      // Reached only after all 30 lookups succeeded, and the cast throws ClassCastException if the
      // root is not a LinearLayout. Arguments must follow the constructor's parameter order
      // exactly: many share a type, so a swap would compile and put the wrong view in a field.
      return new DeviceA3305SettingActivityBinding((LinearLayout) rootView, btPowerOff,
          clAutoPowerOff, clDeviceName, clDisconnect, clSN, clTesting, clVersion, imgAutoPowerOff,
          imgCopySN, imgDeviceName, imgDeviceTesting, imgDisconnect, imgFirmwareVersion,
          indicatorSwitch, ivNewVersion, llSN, promptSwitch, titleBar, tvAutoPowerOff,
          tvAutoPowerOff2, tvDeviceName, tvDeviceName2, tvDeviceSN, tvDeviceSN2, tvDeviceTesting,
          tvDisconnect, tvFirmwareVersion, tvFirmwareVersion2, tvIndicatorLight, tvPromptTone);
    }
    // Turns the numeric id into its full resource name for the message; if the id is unknown to
    // these resources, getResourceName throws Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
