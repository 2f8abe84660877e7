/*
 * Binds the user_change_psd_activity layout, whose root is a LinearLayout. inflate builds the
 * tree, and bind looks up thirteen required views by id, in order, throwing a NullPointerException
 * that names the first one absent. Twelve are kept as public fields: a button, three EditText
 * fields, three ImageViews, the title bar and four TextViews. The ScrollView is checked but
 * dropped.
 */
package com.galnolor.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dranetor.lib_ui.button.AnkerAccButton;
import com.galnolor.common.widget.CommonTitleBar;
import com.galnolor.user.LayoutIds;
import com.galnolor.user.UserViewIds;

public final class UserChangePsdActivityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AnkerAccButton btChangePsdDone;

  @NonNull
  public final EditText etChangePsdCheckPsd;

  @NonNull
  public final EditText etChangePsdNewPsd;

  @NonNull
  public final EditText etChangePsdOldPsd;

  @NonNull
  public final ImageView ivChangePsdCheckPsdAppear;

  @NonNull
  public final ImageView ivChangePsdNewPsdAppear;

  @NonNull
  public final ImageView ivChangePsdOldPsdAppear;

  @NonNull
  public final CommonTitleBar titleBar;

  /**
   * The three tips fields drop the tvChangePsd prefix that their ids carry: checkPsdTips is bound
   * from tvChangePsdCheckPsdTips, and newPsdTips and oldPsdTips work the same way.
   */
  @NonNull
  public final TextView checkPsdTips;

  @NonNull
  public final TextView tvChangePsdForgotPsd;

  @NonNull
  public final TextView newPsdTips;

  @NonNull
  public final TextView oldPsdTips;

  /**
   * Parameter names differ from field names and the mapping is by position. For example, the third
   * parameter, checkPsdEdit, becomes etChangePsdCheckPsd, while the ninth, loginScroll, is not
   * stored.
   */
  private UserChangePsdActivityBinding(@NonNull LinearLayout rootView,
      @NonNull AnkerAccButton changePsdButton, @NonNull EditText checkPsdEdit,
      @NonNull EditText newPsdEdit, @NonNull EditText oldPsdEdit,
      @NonNull ImageView checkPsdToggle, @NonNull ImageView newPsdToggle,
      @NonNull ImageView oldPsdToggle, @NonNull ScrollView loginScroll,
      @NonNull CommonTitleBar titleBar, @NonNull TextView checkPsdTips,
      @NonNull TextView forgotPsdText, @NonNull TextView newPsdTips,
      @NonNull TextView oldPsdTips) {
    this.rootView = rootView;
    this.btChangePsdDone = changePsdButton;
    this.etChangePsdCheckPsd = checkPsdEdit;
    this.etChangePsdNewPsd = newPsdEdit;
    this.etChangePsdOldPsd = oldPsdEdit;
    this.ivChangePsdCheckPsdAppear = checkPsdToggle;
    this.ivChangePsdNewPsdAppear = newPsdToggle;
    this.ivChangePsdOldPsdAppear = oldPsdToggle;
    this.titleBar = titleBar;
    this.checkPsdTips = checkPsdTips;
    this.tvChangePsdForgotPsd = forgotPsdText;
    this.newPsdTips = newPsdTips;
    this.oldPsdTips = oldPsdTips;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UserChangePsdActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UserChangePsdActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is always inflated unattached and added afterwards, so attachToParent true with a
    // null parent fails at addView with a NullPointerException.
    View root = inflater.inflate(LayoutIds.user_change_psd_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UserChangePsdActivityBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Any null lookup leaves this block with id set to the failing view's id. A layout missing
    // both etChangePsdOldPsd and titleBar reports only etChangePsdOldPsd, since it is looked up
    // first.
    missingId: {
      id = UserViewIds.btChangePsdDone;
      AnkerAccButton btChangePsdDone = rootView.findViewById(id);
      if (btChangePsdDone == null) {
        break missingId;
      }

      id = UserViewIds.etChangePsdCheckPsd;
      EditText etChangePsdCheckPsd = rootView.findViewById(id);
      if (etChangePsdCheckPsd == null) {
        break missingId;
      }

      id = UserViewIds.etChangePsdNewPsd;
      EditText etChangePsdNewPsd = rootView.findViewById(id);
      if (etChangePsdNewPsd == null) {
        break missingId;
      }

      id = UserViewIds.etChangePsdOldPsd;
      EditText etChangePsdOldPsd = rootView.findViewById(id);
      if (etChangePsdOldPsd == null) {
        break missingId;
      }

      id = UserViewIds.ivChangePsdCheckPsdAppear;
      ImageView ivChangePsdCheckPsdAppear = rootView.findViewById(id);
      if (ivChangePsdCheckPsdAppear == null) {
        break missingId;
      }

      id = UserViewIds.ivChangePsdNewPsdAppear;
      ImageView ivChangePsdNewPsdAppear = rootView.findViewById(id);
      if (ivChangePsdNewPsdAppear == null) {
        break missingId;
      }

      id = UserViewIds.ivChangePsdOldPsdAppear;
      ImageView ivChangePsdOldPsdAppear = rootView.findViewById(id);
      if (ivChangePsdOldPsdAppear == null) {
        break missingId;
      }

      // loginScroll is required here, although the binding keeps no reference to it.
      id = UserViewIds.loginScroll;
      ScrollView loginScroll = rootView.findViewById(id);
      if (loginScroll == null) {
        break missingId;
      }

      id = UserViewIds.titleBar;
      CommonTitleBar titleBar = rootView.findViewById(id);
      if (titleBar == null) {
        break missingId;
      }

      id = UserViewIds.tvChangePsdCheckPsdTips;
      TextView tvChangePsdCheckPsdTips = rootView.findViewById(id);
      if (tvChangePsdCheckPsdTips == null) {
        break missingId;
      }

      id = UserViewIds.tvChangePsdForgotPsd;
      TextView tvChangePsdForgotPsd = rootView.findViewById(id);
      if (tvChangePsdForgotPsd == null) {
        break missingId;
      }

      id = UserViewIds.tvChangePsdNewPsdTips;
      TextView tvChangePsdNewPsdTips = rootView.findViewById(id);
      if (tvChangePsdNewPsdTips == null) {
        break missingId;
      }

      id = UserViewIds.tvChangePsdOldPsdTips;
      TextView tvChangePsdOldPsdTips = rootView.findViewById(id);
      if (tvChangePsdOldPsdTips == null) {
        break missingId;
      }

      // The three EditText, three ImageView and four TextView arguments share types, so a swap
      // between them would still compile; the order must follow the constructor's parameter list.
      return new UserChangePsdActivityBinding((LinearLayout) rootView, btChangePsdDone,
          etChangePsdCheckPsd, etChangePsdNewPsd, etChangePsdOldPsd, ivChangePsdCheckPsdAppear,
          ivChangePsdNewPsdAppear, ivChangePsdOldPsdAppear, loginScroll, titleBar,
          tvChangePsdCheckPsdTips, tvChangePsdForgotPsd, tvChangePsdNewPsdTips,
          tvChangePsdOldPsdTips);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // getResourceName above resolves the id through the root's Resources, so the message shows the
    // package-qualified resource name rather than the number.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
