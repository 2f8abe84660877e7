/*
 * Binds the login layout account_login_activity over a LinearLayout root and exposes its inputs,
 * tips, buttons, divider views and skip controls as fields. inflate creates the tree and calls
 * bind. bind fetches sixteen views by ID, in alphabetical order of their ID names, and stops at
 * the first absent one with a NullPointerException that names it. A complete set goes to the
 * private constructor, which copies the exposed views into final fields, so every field is
 * non-null once construction succeeds.
 */
package com.galnolor.account.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.galnolor.account.AccountIdRes;
import com.galnolor.account.AccountLayoutRes;

/**
 * Binding for the login screen. bind requires flTitleBar, loginScroll and tvLoginTitle but does
 * not keep them. Every other view found is exposed under its ID's name, except vEmail and vPassword
 * (emailLine, passwordLine).
 */
public final class AccountLoginActivityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvAreaName;

  @NonNull
  public final EditText etLoginEmail;

  /**
   * Bound from the ID vEmail and typed as plain View, so a view of any class under that ID is
   * accepted.
   */
  @NonNull
  public final View emailLine;

  @NonNull
  public final TextView tvLoginEmailTips;

  @NonNull
  public final TextView tvLoginForgotPsd;

  @NonNull
  public final Button btLogin;

  @NonNull
  public final ImageView ivLoginPsdAppear;

  @NonNull
  public final EditText etLoginPassword;

  /**
   * Comes from the ID vPassword, also as a plain View without a cast.
   */
  @NonNull
  public final View passwordLine;

  @NonNull
  public final TextView tvLoginPassWordTips;

  @NonNull
  public final TextView tvLoginSignUp;

  @NonNull
  public final TextView tvLoginSkip;

  @NonNull
  public final ImageView ivLoginSkip;

  /**
   * The seventeen parameters follow bind's lookup order, not the field order. Several neighbours
   * share a type: the two EditTexts, the runs of ImageViews and TextViews, and the two trailing
   * Views. A reordered call would still compile while wiring fields to the wrong views.
   */
  private AccountLoginActivityBinding(@NonNull LinearLayout rootView, @NonNull Button loginButton,
      @NonNull EditText emailInput, @NonNull EditText passwordInput,
      @NonNull FrameLayout flTitleBar, @NonNull ImageView passwordAppear,
      @NonNull ImageView skipIcon, @NonNull ScrollView loginScroll, @NonNull TextView areaName,
      @NonNull TextView emailTips, @NonNull TextView forgotPsd, @NonNull TextView passwordTips,
      @NonNull TextView signUp, @NonNull TextView skip, @NonNull TextView tvLoginTitle,
      @NonNull View emailLine, @NonNull View passwordLine) {
    // Only fourteen views are assigned, counting the root. The three unkept parameters exist so
    // that bind has already proven those views present.
    this.rootView = rootView;
    this.tvAreaName = areaName;
    this.etLoginEmail = emailInput;
    this.emailLine = emailLine;
    this.tvLoginEmailTips = emailTips;
    this.tvLoginForgotPsd = forgotPsd;
    this.btLogin = loginButton;
    this.ivLoginPsdAppear = passwordAppear;
    this.etLoginPassword = passwordInput;
    this.passwordLine = passwordLine;
    this.tvLoginPassWordTips = passwordTips;
    this.tvLoginSignUp = signUp;
    this.tvLoginSkip = skip;
    this.ivLoginSkip = skipIcon;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AccountLoginActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent here means the root gets no parent-derived layout params and is never
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AccountLoginActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent feeds layout-param generation, but attaching is left to the branch below.
    // attachToParent true with a null parent throws NullPointerException at addView.
    View root = inflater.inflate(AccountLayoutRes.account_login_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AccountLoginActivityBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one is reported by its ID.
    int id;
    missingId: {
      // Recording the ID before each lookup lets the exit path name the exact absent view. For
      // example, if every view through tvLoginTitle is found but vEmail is not, id still holds
      // vEmail's value when break runs.
      id = AccountIdRes.btLogin;
      // A view under this ID that is not a Button makes the cast throw ClassCastException, which
      // the null check never sees.
      Button loginButton = (Button) rootView.findViewById(id);
      if (loginButton == null) {
        break missingId;
      }

      id = AccountIdRes.etLoginEmail;
      EditText emailInput = (EditText) rootView.findViewById(id);
      if (emailInput == null) {
        break missingId;
      }

      id = AccountIdRes.etLoginPassword;
      EditText passwordInput = (EditText) rootView.findViewById(id);
      if (passwordInput == null) {
        break missingId;
      }

      // flTitleBar, loginScroll and tvLoginTitle each go through the same presence check, so bind
      // fails on any of them even though none becomes a field.
      id = AccountIdRes.flTitleBar;
      FrameLayout flTitleBar = (FrameLayout) rootView.findViewById(id);
      if (flTitleBar == null) {
        break missingId;
      }

      id = AccountIdRes.ivLoginPsdAppear;
      ImageView passwordAppear = (ImageView) rootView.findViewById(id);
      if (passwordAppear == null) {
        break missingId;
      }

      id = AccountIdRes.ivLoginSkip;
      ImageView skipIcon = (ImageView) rootView.findViewById(id);
      if (skipIcon == null) {
        break missingId;
      }

      id = AccountIdRes.loginScroll;
      ScrollView loginScroll = (ScrollView) rootView.findViewById(id);
      if (loginScroll == null) {
        break missingId;
      }

      id = AccountIdRes.tvAreaName;
      TextView areaName = (TextView) rootView.findViewById(id);
      if (areaName == null) {
        break missingId;
      }

      id = AccountIdRes.tvLoginEmailTips;
      TextView emailTips = (TextView) rootView.findViewById(id);
      if (emailTips == null) {
        break missingId;
      }

      id = AccountIdRes.tvLoginForgotPsd;
      TextView forgotPsd = (TextView) rootView.findViewById(id);
      if (forgotPsd == null) {
        break missingId;
      }

      id = AccountIdRes.tvLoginPassWordTips;
      TextView passwordTips = (TextView) rootView.findViewById(id);
      if (passwordTips == null) {
        break missingId;
      }

      id = AccountIdRes.tvLoginSignUp;
      TextView signUp = (TextView) rootView.findViewById(id);
      if (signUp == null) {
        break missingId;
      }

      id = AccountIdRes.tvLoginSkip;
      TextView skip = (TextView) rootView.findViewById(id);
      if (skip == null) {
        break missingId;
      }

      id = AccountIdRes.tvLoginTitle;
      TextView tvLoginTitle = (TextView) rootView.findViewById(id);
      if (tvLoginTitle == null) {
        break missingId;
      }

      id = AccountIdRes.vEmail;
      // No cast is applied here, so any view class with the ID vEmail passes; only a null result
      // stops the bind.
      View emailLine = rootView.findViewById(id);
      if (emailLine == null) {
        break missingId;
      }

      id = AccountIdRes.vPassword;
      View passwordLine = rootView.findViewById(id);
      if (passwordLine == null) {
        break missingId;
      }

      // The root itself must be a LinearLayout, or this cast fails with ClassCastException before
      // any binding is returned.
      return new AccountLoginActivityBinding((LinearLayout) rootView, loginButton, emailInput,
          passwordInput, flTitleBar, passwordAppear, skipIcon, loginScroll, areaName, emailTips,
          forgotPsd, passwordTips, signUp, skip, tvLoginTitle, emailLine, passwordLine);
    }
    // id holds the last ID tried, which is the absent one. getResourceName turns it into a
    // package-qualified name, or throws Resources.NotFoundException if it is not a resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
