/*
 * Holds typed references to the GDPR layout's root and its four TextViews, each found once by id.
 * inflate builds the layout and hands the root to bind. bind looks up each child in a fixed order
 * and either returns a filled binding or throws at the first absent child. As a result, every
 * public field of a constructed binding is non-null.
 */
package com.galnolor.ankerwork.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.galnolor.ankerwork.R;

/**
 * View binding for the GDPR screen: title, policy text and the accept / decline buttons.
 */
public final class AppGdprActivityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView appGdprContent;

  @NonNull
  public final TextView tipsNo;

  @NonNull
  public final TextView tipsYes;

  @NonNull
  public final TextView tvAppGdprTitle;

  private AppGdprActivityBinding(@NonNull LinearLayout rootView,
      @NonNull TextView appGdprContent, @NonNull TextView tipsNo, @NonNull TextView tipsYes,
      @NonNull TextView tvAppGdprTitle) {
    this.rootView = rootView;
    this.appGdprContent = appGdprContent;
    this.tipsNo = tipsNo;
    this.tipsYes = tipsYes;
    this.tvAppGdprTitle = tvAppGdprTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AppGdprActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes get no LayoutParams from a container, and the
    // root is left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AppGdprActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated unattached even when attachToParent is true and is then added by
    // hand. The parent still supplies the root's LayoutParams. When attachToParent is true, parent
    // must be non-null or addView throws.
    View root = inflater.inflate(R.layout.app_gdpr_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AppGdprActivityBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.app_gdpr_content;
      TextView appGdprContent = rootView.findViewById(id);
      if (appGdprContent == null) {
        break missingId;
      }

      id = R.id.tips_no;
      TextView tipsNo = rootView.findViewById(id);
      if (tipsNo == null) {
        break missingId;
      }

      id = R.id.tips_yes;
      TextView tipsYes = rootView.findViewById(id);
      if (tipsYes == null) {
        break missingId;
      }

      id = R.id.tv_app_gdpr_title;
      TextView tvAppGdprTitle = rootView.findViewById(id);
      if (tvAppGdprTitle == null) {
        break missingId;
      }

      // The root must be a LinearLayout or the cast throws.
      return new AppGdprActivityBinding((LinearLayout) rootView, appGdprContent, tipsNo, tipsYes,
          tvAppGdprTitle);
    }
    // This is reached only through a break, so id still holds the first child whose lookup
    // returned null. getResourceName gives its full package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
