/*
 * Binds the forgot-password layout account_forgot_psd_activity and exposes the back icon, email
 * input, send button and two text views as fields over a LinearLayout root. inflate creates the
 * tree and delegates to bind. bind looks up six views by ID in a fixed order, throws on the first
 * one that is absent, and passes the rest to the private constructor. The scroll container is
 * required by bind but not kept.
 */
package com.galnolor.account.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.galnolor.account.AccountIdRes;
import com.galnolor.account.AccountLayoutRes;

public final class AccountForgotPsdActivityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivForgotPsdBack;

  @NonNull
  public final EditText etForgotPsdEmail;

  @NonNull
  public final TextView tvGonView;

  @NonNull
  public final TextView tvForgotPsdCheckPsdTips;

  @NonNull
  public final Button btForgotSend;

  /**
   * Parameter names differ from the field names: sendButton feeds btForgotSend, backIcon feeds
   * ivForgotPsdBack, and tvCheckPsdTips feeds tvForgotPsdCheckPsdTips. The two trailing TextViews
   * share a type, so swapping them in bind's call would still compile while wiring each field to
   * the other view.
   */
  private AccountForgotPsdActivityBinding(@NonNull LinearLayout rootView, @NonNull Button sendButton,
      @NonNull EditText emailInput, @NonNull ScrollView forgotPsdScroll, @NonNull ImageView backIcon,
      @NonNull TextView tvCheckPsdTips, @NonNull TextView tvGonView) {
    this.rootView = rootView;
    this.ivForgotPsdBack = backIcon;
    this.etForgotPsdEmail = emailInput;
    this.tvGonView = tvGonView;
    this.tvForgotPsdCheckPsdTips = tvCheckPsdTips;
    this.btForgotSend = sendButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AccountForgotPsdActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AccountForgotPsdActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater uses the parent for layout params but never attaches. The root is added below
    // only when asked, which needs a non-null parent.
    View root = inflater.inflate(AccountLayoutRes.account_forgot_psd_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AccountForgotPsdActivityBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one is reported by its ID.
    int id;
    missingId: {
      // Recording the ID first means the exit path reports exactly the view that broke the chain.
      // For example, if btForgotSend and etForgotPsdEmail exist but forgotPsdScroll does not, the
      // message names forgotPsdScroll.
      id = AccountIdRes.btForgotSend;
      Button sendButton = (Button) rootView.findViewById(id);
      if (sendButton == null) {
        break missingId;
      }

      id = AccountIdRes.etForgotPsdEmail;
      EditText emailInput = (EditText) rootView.findViewById(id);
      if (emailInput == null) {
        break missingId;
      }

      // forgotPsdScroll is looked up only so that a layout without it fails here; the constructor
      // does not store it.
      id = AccountIdRes.forgotPsdScroll;
      ScrollView forgotPsdScroll = (ScrollView) rootView.findViewById(id);
      if (forgotPsdScroll == null) {
        break missingId;
      }

      id = AccountIdRes.ivForgotPsdBack;
      ImageView backIcon = (ImageView) rootView.findViewById(id);
      if (backIcon == null) {
        break missingId;
      }

      id = AccountIdRes.tvForgotPsdCheckPsdTips;
      TextView tvCheckPsdTips = (TextView) rootView.findViewById(id);
      if (tvCheckPsdTips == null) {
        break missingId;
      }

      id = AccountIdRes.tvGonView;
      TextView tvGonView = (TextView) rootView.findViewById(id);
      if (tvGonView == null) {
        break missingId;
      }

      // rootView must be a LinearLayout, or this cast throws ClassCastException.
      return new AccountForgotPsdActivityBinding((LinearLayout) rootView, sendButton, emailInput,
          forgotPsdScroll, backIcon, tvCheckPsdTips, tvGonView);
    }
    // Reached only through break. getResourceName throws Resources.NotFoundException instead of
    // building the message if id is not a known resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
