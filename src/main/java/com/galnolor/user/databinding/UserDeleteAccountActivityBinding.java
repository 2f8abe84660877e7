/*
 * Binds the user_delete_account_activity layout, whose root is a LinearLayout. inflate builds the
 * tree, and bind looks up the button, title bar and two TextViews by id in order, throwing a
 * NullPointerException that names the first one missing. Every view that bind checks is kept as a
 * public field.
 */
package com.galnolor.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dranetor.lib_ui.button.AnkerAccButton;
import com.galnolor.common.widget.CommonTitleBar;
import com.galnolor.user.LayoutIds;
import com.galnolor.user.UserViewIds;

public final class UserDeleteAccountActivityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AnkerAccButton btDeleteAccount;

  @NonNull
  public final CommonTitleBar titleBar;

  @NonNull
  public final TextView tvDeleteAccountAbbreviation;

  @NonNull
  public final TextView tvDeleteAccountEmail;

  /**
   * Parameters map by position to fields with different names: deleteButton goes to
   * btDeleteAccount, abbreviationText to tvDeleteAccountAbbreviation, and emailText to
   * tvDeleteAccountEmail.
   */
  private UserDeleteAccountActivityBinding(@NonNull LinearLayout rootView,
      @NonNull AnkerAccButton deleteButton, @NonNull CommonTitleBar titleBar,
      @NonNull TextView abbreviationText, @NonNull TextView emailText) {
    this.rootView = rootView;
    this.btDeleteAccount = deleteButton;
    this.titleBar = titleBar;
    this.tvDeleteAccountAbbreviation = abbreviationText;
    this.tvDeleteAccountEmail = emailText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UserDeleteAccountActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent and no attachment, so the root gets no parent-made layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UserDeleteAccountActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated unattached and added by hand, so a true attachToParent needs a
    // non-null parent.
    View root = inflater.inflate(LayoutIds.user_delete_account_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UserDeleteAccountActivityBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // If tvDeleteAccountAbbreviation and tvDeleteAccountEmail are both missing, id still holds the
    // abbreviation id when the block breaks, so only that view is named.
    missingId: {
      id = UserViewIds.btDeleteAccount;
      AnkerAccButton btDeleteAccount = rootView.findViewById(id);
      if (btDeleteAccount == null) {
        break missingId;
      }

      id = UserViewIds.titleBar;
      CommonTitleBar titleBar = rootView.findViewById(id);
      if (titleBar == null) {
        break missingId;
      }

      id = UserViewIds.tvDeleteAccountAbbreviation;
      TextView tvDeleteAccountAbbreviation = rootView.findViewById(id);
      if (tvDeleteAccountAbbreviation == null) {
        break missingId;
      }

      id = UserViewIds.tvDeleteAccountEmail;
      TextView tvDeleteAccountEmail = rootView.findViewById(id);
      if (tvDeleteAccountEmail == null) {
        break missingId;
      }

      // The two TextView arguments share a type, so their order alone decides which field gets
      // which view; the root must be a LinearLayout or the cast throws.
      return new UserDeleteAccountActivityBinding((LinearLayout) rootView, btDeleteAccount,
          titleBar, tvDeleteAccountAbbreviation, tvDeleteAccountEmail);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
