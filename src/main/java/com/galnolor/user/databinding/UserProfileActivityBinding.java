/*
 * Binds a profile screen layout with a LinearLayout root, exposing a logout button, three row
 * layouts, a title bar and three text views as public fields. inflate builds the tree and passes
 * it to bind, which checks ten child IDs in a fixed order and constructs the binding only once
 * every one of them is found. A missing view stops the checks immediately and produces a
 * NullPointerException carrying that view's resource name.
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
import com.galnolor.user.UserViewIds;
import com.galnolor.user.LayoutIds;

public final class UserProfileActivityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final AnkerAccButton btProfileLogout;

  @NonNull
  public final LinearLayout llProfileChangePsd;

  @NonNull
  public final LinearLayout llProfileDeleteAccount;

  @NonNull
  public final LinearLayout llProfileNickName;

  @NonNull
  public final CommonTitleBar titleBar;

  @NonNull
  public final TextView tvProfileEmail;

  @NonNull
  public final TextView tvProfileNickName;

  @NonNull
  public final TextView tvRegion;

  /**
   * Arguments arrive in the same order bind looks the views up; bind only calls this after all ten
   * lookups returned non-null.
   */
  private UserProfileActivityBinding(@NonNull LinearLayout root,
      @NonNull AnkerAccButton btProfileLogout, @NonNull LinearLayout llProfileChangePsd,
      @NonNull LinearLayout llProfileDeleteAccount, @NonNull LinearLayout llProfileEmail,
      @NonNull LinearLayout llProfileNickName, @NonNull LinearLayout llRe,
      @NonNull CommonTitleBar titleBar, @NonNull TextView tvProfileEmail,
      @NonNull TextView tvProfileNickName, @NonNull TextView tvRegion) {
    this.root = root;
    this.btProfileLogout = btProfileLogout;
    this.llProfileChangePsd = llProfileChangePsd;
    this.llProfileDeleteAccount = llProfileDeleteAccount;
    this.llProfileNickName = llProfileNickName;
    this.titleBar = titleBar;
    this.tvProfileEmail = tvProfileEmail;
    this.tvProfileNickName = tvProfileNickName;
    this.tvRegion = tvRegion;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static UserProfileActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Null parent, no attach: the root gets no parent-derived LayoutParams and the caller must add
    // it to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UserProfileActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout parameters here; attaching happens afterwards on request, which
    // requires a non-null parent for the addView call.
    View root = inflater.inflate(LayoutIds.user_profile_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UserProfileActivityBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one is reported by its resource name.
    int id;
    missingId: {
      id = UserViewIds.btProfileLogout;
      AnkerAccButton btProfileLogout = rootView.findViewById(id);
      if (btProfileLogout == null) {
        break missingId;
      }

      id = UserViewIds.llProfileChangePsd;
      LinearLayout llProfileChangePsd = rootView.findViewById(id);
      if (llProfileChangePsd == null) {
        break missingId;
      }

      id = UserViewIds.llProfileDeleteAccount;
      LinearLayout llProfileDeleteAccount = rootView.findViewById(id);
      if (llProfileDeleteAccount == null) {
        break missingId;
      }

      // Required like every other lookup: a layout without llProfileEmail fails here, before
      // llProfileNickName, llRe and the later views are checked.
      id = UserViewIds.llProfileEmail;
      LinearLayout llProfileEmail = rootView.findViewById(id);
      if (llProfileEmail == null) {
        break missingId;
      }

      id = UserViewIds.llProfileNickName;
      LinearLayout llProfileNickName = rootView.findViewById(id);
      if (llProfileNickName == null) {
        break missingId;
      }

      id = UserViewIds.llRe;
      LinearLayout llRe = rootView.findViewById(id);
      if (llRe == null) {
        break missingId;
      }

      id = UserViewIds.titleBar;
      CommonTitleBar titleBar = rootView.findViewById(id);
      if (titleBar == null) {
        break missingId;
      }

      id = UserViewIds.tvProfileEmail;
      TextView tvProfileEmail = rootView.findViewById(id);
      if (tvProfileEmail == null) {
        break missingId;
      }

      id = UserViewIds.tvProfileNickName;
      TextView tvProfileNickName = rootView.findViewById(id);
      if (tvProfileNickName == null) {
        break missingId;
      }

      id = UserViewIds.tvRegion;
      TextView tvRegion = rootView.findViewById(id);
      if (tvRegion == null) {
        break missingId;
      }

      // The root cast requires the layout's top element to be a LinearLayout; the arguments follow
      // the lookup order above.
      return new UserProfileActivityBinding((LinearLayout) rootView, btProfileLogout,
          llProfileChangePsd, llProfileDeleteAccount, llProfileEmail, llProfileNickName, llRe,
          titleBar, tvProfileEmail, tvProfileNickName, tvRegion);
    }
    // Example: with both titleBar and tvRegion absent, id was last set to titleBar's ID before the
    // break, so only titleBar is named in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
