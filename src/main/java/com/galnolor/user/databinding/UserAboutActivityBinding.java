/*
 * Binds the user_about_activity layout, whose root is a LinearLayout. inflate builds the tree and
 * passes it to bind, which finds eight required views by id in a fixed order and throws a
 * NullPointerException naming the first one missing. Five of them are kept as public fields, most
 * under names that differ from their ids; for example, ivAppIcon becomes appIcon.
 */
package com.galnolor.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

import com.galnolor.common.widget.CommonTitleBar;
import com.galnolor.user.LayoutIds;
import com.galnolor.user.UserViewIds;

public final class UserAboutActivityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView appIcon;

  @NonNull
  public final CommonTitleBar titleBar;

  @NonNull
  public final TextView tvPrivacyPolicy;

  @NonNull
  public final TextView tvTermsOfUse;

  @NonNull
  public final TextView tvVersion;

  /**
   * llGDPR, tvCompanyName and userGuideline must exist for bind to succeed but are not stored, so
   * nothing in this class exposes them.
   */
  private UserAboutActivityBinding(@NonNull LinearLayout rootView, @NonNull ImageView appIcon,
      @NonNull LinearLayout llGDPR, @NonNull CommonTitleBar titleBar,
      @NonNull TextView tvPrivacyPolicy, @NonNull TextView tvTermsOfUse,
      @NonNull TextView tvVersion, @NonNull TextView tvCompanyName,
      @NonNull Guideline userGuideline) {
    this.rootView = rootView;
    this.appIcon = appIcon;
    this.titleBar = titleBar;
    this.tvPrivacyPolicy = tvPrivacyPolicy;
    this.tvTermsOfUse = tvTermsOfUse;
    this.tvVersion = tvVersion;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UserAboutActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UserAboutActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is always inflated unattached; with attachToParent true, the parent must be
    // non-null or addView throws.
    View root = inflater.inflate(LayoutIds.user_about_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UserAboutActivityBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Example: if ivAppIcon and llGDPR exist but titleBar does not, the block breaks with id set
    // to UserViewIds.titleBar, and the message carries that resource's name.
    missingId: {
      id = UserViewIds.ivAppIcon;
      ImageView ivAppIcon = rootView.findViewById(id);
      if (ivAppIcon == null) {
        break missingId;
      }

      id = UserViewIds.llGDPR;
      LinearLayout llGDPR = rootView.findViewById(id);
      if (llGDPR == null) {
        break missingId;
      }

      id = UserViewIds.titleBar;
      CommonTitleBar titleBar = rootView.findViewById(id);
      if (titleBar == null) {
        break missingId;
      }

      id = UserViewIds.tvAboutPrivacyPolicy;
      TextView tvAboutPrivacyPolicy = rootView.findViewById(id);
      if (tvAboutPrivacyPolicy == null) {
        break missingId;
      }

      id = UserViewIds.tvAboutTermsOfUse;
      TextView tvAboutTermsOfUse = rootView.findViewById(id);
      if (tvAboutTermsOfUse == null) {
        break missingId;
      }

      id = UserViewIds.tvAboutVersion;
      TextView tvAboutVersion = rootView.findViewById(id);
      if (tvAboutVersion == null) {
        break missingId;
      }

      id = UserViewIds.tvCompanyName;
      TextView tvCompanyName = rootView.findViewById(id);
      if (tvCompanyName == null) {
        break missingId;
      }

      // Even the layout Guideline is mandatory, so a layout without user_guideline fails to bind.
      id = UserViewIds.user_guideline;
      Guideline userGuideline = rootView.findViewById(id);
      if (userGuideline == null) {
        break missingId;
      }

      // The arguments are positional and several share the TextView type, so their order must
      // match the constructor's parameters exactly.
      return new UserAboutActivityBinding((LinearLayout) rootView, ivAppIcon, llGDPR, titleBar,
          tvAboutPrivacyPolicy, tvAboutTermsOfUse, tvAboutVersion, tvCompanyName, userGuideline);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
