/*
 * Binds the sign-up layout account_sign_up_activity over a LinearLayout root and gives field
 * access to its three EditTexts, three ImageViews, five tip and label TextViews, button, two
 * CheckBoxes and the terms text. inflate creates the tree and hands it to bind. bind looks up
 * sixteen views by ID and throws on the first one that is absent. The scroll container is required
 * but not kept, and the view with ID tvSignUpTermsPolicyContent is exposed under the field name
 * termsContent.
 */
package com.galnolor.account.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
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

public final class AccountSignUpActivityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvSignAreaName;

  @NonNull
  public final EditText etSignUpCheckPassword;

  @NonNull
  public final ImageView ivSignUpCheckPsdAppear;

  @NonNull
  public final TextView tvSignUpCheckPsdTips;

  @NonNull
  public final TextView tvSignUpEmailTips;

  @NonNull
  public final TextView tvGonView;

  @NonNull
  public final ImageView ivSignUpBack;

  @NonNull
  public final Button btSignUp;

  @NonNull
  public final EditText etSignUpPassword;

  @NonNull
  public final TextView tvSignUpPassWordTips;

  @NonNull
  public final ImageView ivSignUpPsdAppear;

  @NonNull
  public final CheckBox cbSignUpSubscribe;

  @NonNull
  public final EditText etSignUpEmail;

  /**
   * Typed as CheckBox: bind casts the view under the ID tvSignUpTermsPolicy to CheckBox, so a
   * layout that declares a plain TextView there throws ClassCastException.
   */
  @NonNull
  public final CheckBox tvSignUpTermsPolicy;

  /**
   * Filled from the view whose ID is tvSignUpTermsPolicyContent.
   */
  @NonNull
  public final TextView termsContent;

  /**
   * Parameters follow bind's lookup order, which includes runs of same-typed views: three
   * EditTexts, three ImageViews and five TextViews in a row. Swapping two of these in the call
   * would compile but mis-wire the fields. signUpScroll is accepted and then discarded.
   */
  private AccountSignUpActivityBinding(@NonNull LinearLayout rootView, @NonNull Button btSignUp,
      @NonNull CheckBox cbSignUpSubscribe, @NonNull EditText etSignUpCheckPassword,
      @NonNull EditText etSignUpEmail, @NonNull EditText etSignUpPassword,
      @NonNull ImageView ivSignUpBack, @NonNull ImageView ivSignUpCheckPsdAppear,
      @NonNull ImageView ivSignUpPsdAppear, @NonNull ScrollView signUpScroll,
      @NonNull TextView gonView, @NonNull TextView areaName, @NonNull TextView checkPasswordTips,
      @NonNull TextView emailTips, @NonNull TextView passwordTips,
      @NonNull CheckBox termsCheck, @NonNull TextView termsContent) {
    this.rootView = rootView;
    // The constructor assigns fifteen fields. Only signUpScroll among the parameters is left
    // unassigned.
    this.tvSignAreaName = areaName;
    // ivSignUpCheckPsdAppear and ivSignUpPsdAppear differ only by "Check".
    this.etSignUpCheckPassword = etSignUpCheckPassword;
    this.ivSignUpCheckPsdAppear = ivSignUpCheckPsdAppear;
    this.tvSignUpCheckPsdTips = checkPasswordTips;
    this.tvSignUpEmailTips = emailTips;
    this.tvGonView = gonView;
    this.ivSignUpBack = ivSignUpBack;
    this.btSignUp = btSignUp;
    this.etSignUpPassword = etSignUpPassword;
    this.tvSignUpPassWordTips = passwordTips;
    this.ivSignUpPsdAppear = ivSignUpPsdAppear;
    // cbSignUpSubscribe and tvSignUpTermsPolicy are both CheckBoxes, so swapping their sources would still
    // compile.
    this.cbSignUpSubscribe = cbSignUpSubscribe;
    this.etSignUpEmail = etSignUpEmail;
    this.tvSignUpTermsPolicy = termsCheck;
    this.termsContent = termsContent;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AccountSignUpActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root gets no parent-derived layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AccountSignUpActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params here, and the root is attached by hand below.
    // attachToParent true with a null parent throws NullPointerException at addView.
    View root = inflater.inflate(AccountLayoutRes.account_sign_up_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AccountSignUpActivityBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one is reported by its ID.
    int id;
    missingId: {
      // Each ID is stored before its lookup so that break leaves id naming the view that failed.
      // For example, if btSignUp and cbSignUpSubscribe are found but etSignUpCheckPassword is not,
      // the message reports etSignUpCheckPassword.
      id = AccountIdRes.btSignUp;
      Button btSignUp = (Button) rootView.findViewById(id);
      if (btSignUp == null) {
        break missingId;
      }

      id = AccountIdRes.cbSignUpSubscribe;
      CheckBox cbSignUpSubscribe = (CheckBox) rootView.findViewById(id);
      if (cbSignUpSubscribe == null) {
        break missingId;
      }

      id = AccountIdRes.etSignUpCheckPassword;
      EditText etSignUpCheckPassword = (EditText) rootView.findViewById(id);
      if (etSignUpCheckPassword == null) {
        break missingId;
      }

      id = AccountIdRes.etSignUpEmail;
      EditText etSignUpEmail = (EditText) rootView.findViewById(id);
      if (etSignUpEmail == null) {
        break missingId;
      }

      id = AccountIdRes.etSignUpPassword;
      EditText etSignUpPassword = (EditText) rootView.findViewById(id);
      if (etSignUpPassword == null) {
        break missingId;
      }

      id = AccountIdRes.ivSignUpBack;
      ImageView ivSignUpBack = (ImageView) rootView.findViewById(id);
      if (ivSignUpBack == null) {
        break missingId;
      }

      id = AccountIdRes.ivSignUpCheckPsdAppear;
      ImageView ivSignUpCheckPsdAppear = (ImageView) rootView.findViewById(id);
      if (ivSignUpCheckPsdAppear == null) {
        break missingId;
      }

      id = AccountIdRes.ivSignUpPsdAppear;
      ImageView ivSignUpPsdAppear = (ImageView) rootView.findViewById(id);
      if (ivSignUpPsdAppear == null) {
        break missingId;
      }

      // signUpScroll is checked only for presence; a layout without it fails here although no
      // field holds it.
      id = AccountIdRes.signUpScroll;
      ScrollView signUpScroll = (ScrollView) rootView.findViewById(id);
      if (signUpScroll == null) {
        break missingId;
      }

      id = AccountIdRes.tvGonView;
      TextView tvGonView = (TextView) rootView.findViewById(id);
      if (tvGonView == null) {
        break missingId;
      }

      id = AccountIdRes.tvSignAreaName;
      TextView tvSignAreaName = (TextView) rootView.findViewById(id);
      if (tvSignAreaName == null) {
        break missingId;
      }

      id = AccountIdRes.tvSignUpCheckPsdTips;
      TextView tvSignUpCheckPsdTips = (TextView) rootView.findViewById(id);
      if (tvSignUpCheckPsdTips == null) {
        break missingId;
      }

      id = AccountIdRes.tvSignUpEmailTips;
      TextView tvSignUpEmailTips = (TextView) rootView.findViewById(id);
      if (tvSignUpEmailTips == null) {
        break missingId;
      }

      id = AccountIdRes.tvSignUpPassWordTips;
      TextView tvSignUpPassWordTips = (TextView) rootView.findViewById(id);
      if (tvSignUpPassWordTips == null) {
        break missingId;
      }

      id = AccountIdRes.tvSignUpTermsPolicy;
      // A view under this ID that is not a CheckBox fails at this cast with ClassCastException,
      // before the null check.
      CheckBox tvSignUpTermsPolicy = (CheckBox) rootView.findViewById(id);
      if (tvSignUpTermsPolicy == null) {
        break missingId;
      }

      id = AccountIdRes.tvSignUpTermsPolicyContent;
      TextView tvSignUpTermsPolicyContent = (TextView) rootView.findViewById(id);
      if (tvSignUpTermsPolicyContent == null) {
        break missingId;
      }

      // rootView must be a LinearLayout; any other root class throws ClassCastException at this
      // cast.
      return new AccountSignUpActivityBinding((LinearLayout) rootView, btSignUp, cbSignUpSubscribe,
          etSignUpCheckPassword, etSignUpEmail, etSignUpPassword, ivSignUpBack,
          ivSignUpCheckPsdAppear, ivSignUpPsdAppear, signUpScroll, tvGonView, tvSignAreaName,
          tvSignUpCheckPsdTips, tvSignUpEmailTips, tvSignUpPassWordTips, tvSignUpTermsPolicy,
          tvSignUpTermsPolicyContent);
    }
    // getResourceName converts the failing ID into its package-qualified name. If the ID is not a
    // known resource, it throws Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
