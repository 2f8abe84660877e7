/*
 * Binds a settings layout with a LinearLayout root, giving public fields for two row layouts, two
 * Switch toggles, a title bar and five text views. inflate creates the tree, attaches it to parent
 * only when asked, and hands it to bind. bind checks twelve child IDs one after another and builds
 * the binding only when all are present. The first absent one ends the checks, and its resource
 * name goes into a NullPointerException.
 */
package com.galnolor.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.galnolor.common.widget.CommonTitleBar;
import com.galnolor.common.widget.TitleNestedScrollView;
import com.galnolor.user.UserViewIds;
import com.galnolor.user.LayoutIds;

public final class UserSettingActivityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final LinearLayout llSettingEmailNotification;

  @NonNull
  public final LinearLayout llSettingLanguage;

  /**
   * Typed as android.widget.Switch; a view of another class under settingEmailSwitch or
   * settingPushSwitch would throw ClassCastException at the assignment in bind.
   */
  @NonNull
  public final Switch settingEmailSwitch;

  @NonNull
  public final Switch settingPushSwitch;

  @NonNull
  public final CommonTitleBar titleBar;

  @NonNull
  public final TextView tvEmailNotify;

  @NonNull
  public final TextView tvEmailNotifyDes;

  @NonNull
  public final TextView tvPushNotify;

  @NonNull
  public final TextView tvPushNotifyDes;

  @NonNull
  public final TextView tvSettingLanguage;

  /**
   * Takes every view bind found, in lookup order; bind reaches this only after all twelve lookups
   * returned non-null.
   */
  private UserSettingActivityBinding(@NonNull LinearLayout root,
      @NonNull LinearLayout llSettingEmailNotification, @NonNull LinearLayout llSettingLanguage,
      @NonNull LinearLayout llSettingPushNotification, @NonNull Switch settingEmailSwitch,
      @NonNull Switch settingPushSwitch, @NonNull CommonTitleBar titleBar,
      @NonNull TitleNestedScrollView titleScrollView, @NonNull TextView tvEmailNotify,
      @NonNull TextView tvEmailNotifyDes, @NonNull TextView tvPushNotify,
      @NonNull TextView tvPushNotifyDes, @NonNull TextView tvSettingLanguage) {
    this.root = root;
    this.llSettingEmailNotification = llSettingEmailNotification;
    this.llSettingLanguage = llSettingLanguage;
    this.settingEmailSwitch = settingEmailSwitch;
    this.settingPushSwitch = settingPushSwitch;
    this.titleBar = titleBar;
    this.tvEmailNotify = tvEmailNotify;
    this.tvEmailNotifyDes = tvEmailNotifyDes;
    this.tvPushNotify = tvPushNotify;
    this.tvPushNotifyDes = tvPushNotifyDes;
    this.tvSettingLanguage = tvSettingLanguage;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static UserSettingActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attachment; the caller adds the returned root to its container, and the
    // root gets no parent-derived LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UserSettingActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so parent only shapes layout parameters; attachToParent true needs a
    // non-null parent because addView is then called on it.
    View root = inflater.inflate(LayoutIds.user_setting_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UserSettingActivityBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one is reported by its resource name.
    int id;
    missingId: {
      id = UserViewIds.llSettingEmailNotification;
      LinearLayout llSettingEmailNotification = rootView.findViewById(id);
      if (llSettingEmailNotification == null) {
        break missingId;
      }

      id = UserViewIds.llSettingLanguage;
      LinearLayout llSettingLanguage = rootView.findViewById(id);
      if (llSettingLanguage == null) {
        break missingId;
      }

      // llSettingPushNotification is required like the rest; a layout lacking it fails here,
      // before the switches and later views are looked up.
      id = UserViewIds.llSettingPushNotification;
      LinearLayout llSettingPushNotification = rootView.findViewById(id);
      if (llSettingPushNotification == null) {
        break missingId;
      }

      id = UserViewIds.settingEmailSwitch;
      Switch settingEmailSwitch = rootView.findViewById(id);
      if (settingEmailSwitch == null) {
        break missingId;
      }

      id = UserViewIds.settingPushSwitch;
      Switch settingPushSwitch = rootView.findViewById(id);
      if (settingPushSwitch == null) {
        break missingId;
      }

      id = UserViewIds.titleBar;
      CommonTitleBar titleBar = rootView.findViewById(id);
      if (titleBar == null) {
        break missingId;
      }

      // titleScrollView must also resolve and must be a TitleNestedScrollView, or bind fails here
      // with a NullPointerException or ClassCastException.
      id = UserViewIds.titleScrollView;
      TitleNestedScrollView titleScrollView = rootView.findViewById(id);
      if (titleScrollView == null) {
        break missingId;
      }

      id = UserViewIds.tvEmailNotify;
      TextView tvEmailNotify = rootView.findViewById(id);
      if (tvEmailNotify == null) {
        break missingId;
      }

      id = UserViewIds.tvEmailNotifyDes;
      TextView tvEmailNotifyDes = rootView.findViewById(id);
      if (tvEmailNotifyDes == null) {
        break missingId;
      }

      id = UserViewIds.tvPushNotify;
      TextView tvPushNotify = rootView.findViewById(id);
      if (tvPushNotify == null) {
        break missingId;
      }

      id = UserViewIds.tvPushNotifyDes;
      TextView tvPushNotifyDes = rootView.findViewById(id);
      if (tvPushNotifyDes == null) {
        break missingId;
      }

      id = UserViewIds.tvSettingLanguage;
      TextView tvSettingLanguage = rootView.findViewById(id);
      if (tvSettingLanguage == null) {
        break missingId;
      }

      // The cast requires the layout's root element to be a LinearLayout; arguments are passed in
      // the order the views were looked up.
      return new UserSettingActivityBinding((LinearLayout) rootView, llSettingEmailNotification,
          llSettingLanguage, llSettingPushNotification, settingEmailSwitch, settingPushSwitch,
          titleBar, titleScrollView, tvEmailNotify, tvEmailNotifyDes, tvPushNotify,
          tvPushNotifyDes, tvSettingLanguage);
    }
    // Example: if both settingPushSwitch and tvSettingLanguage are absent, the checks stop at
    // settingPushSwitch, the fifth lookup, so only that ID is named.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
