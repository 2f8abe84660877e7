/*
 * Inflates or binds a sheet layout whose root is a ShadowLayout, and exposes that root plus the
 * tvNickNameSheet text view. inflate builds the view tree and hands it to bind, which looks up
 * five child views by ID and throws if any is absent. Callers therefore get either a fully
 * populated binding or an exception.
 */
package com.galnolor.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.galnolor.user.UserViewIds;
import com.galnolor.user.LayoutIds;
import com.lihang.ShadowLayout;

public final class UserNickNameSheetDialogBinding implements ViewBinding {
  @NonNull
  private final ShadowLayout root;

  @NonNull
  public final TextView tvNickNameSheet;

  /**
   * Receives all five looked-up views; bind calls it only after every lookup has succeeded, so
   * none of the arguments is null.
   */
  private UserNickNameSheetDialogBinding(@NonNull ShadowLayout root, @NonNull EditText etNickNameSheet,
      @NonNull ImageView ivNickNameSheetNo, @NonNull ImageView ivNickNameSheetYes,
      @NonNull TextView tvBottom, @NonNull TextView tvNickNameSheet) {
    this.root = root;
    this.tvNickNameSheet = tvNickNameSheet;
  }

  @Override
  @NonNull
  public ShadowLayout getRoot() {
    return root;
  }

  @NonNull
  public static UserNickNameSheetDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToParent false so parent only supplies LayoutParams; attaching happens
    // below only on request, and parent must then be non-null because addView is called on it.
    View root = inflater.inflate(LayoutIds.user_nick_name_sheet_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UserNickNameSheetDialogBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one is reported by its resource name.
    int id;
    missingId: {
      id = UserViewIds.etNickNameSheet;
      EditText etNickNameSheet = rootView.findViewById(id);
      if (etNickNameSheet == null) {
        break missingId;
      }

      id = UserViewIds.ivNickNameSheetNo;
      ImageView ivNickNameSheetNo = rootView.findViewById(id);
      if (ivNickNameSheetNo == null) {
        break missingId;
      }

      id = UserViewIds.ivNickNameSheetYes;
      ImageView ivNickNameSheetYes = rootView.findViewById(id);
      if (ivNickNameSheetYes == null) {
        break missingId;
      }

      id = UserViewIds.tvBottom;
      TextView tvBottom = rootView.findViewById(id);
      if (tvBottom == null) {
        break missingId;
      }

      id = UserViewIds.tvNickNameSheet;
      TextView tvNickNameSheet = rootView.findViewById(id);
      if (tvNickNameSheet == null) {
        break missingId;
      }

      // The cast requires the layout's root element to be a ShadowLayout; any other root type
      // would throw ClassCastException here.
      return new UserNickNameSheetDialogBinding((ShadowLayout) rootView, etNickNameSheet,
          ivNickNameSheetNo, ivNickNameSheetYes, tvBottom, tvNickNameSheet);
    }
    // Example: if tvBottom and tvNickNameSheet are both absent, the checks stop at tvBottom, so
    // the message names the resource ending in id/tvBottom.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
