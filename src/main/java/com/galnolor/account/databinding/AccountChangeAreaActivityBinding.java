/*
 * Wraps the area-change screen's inflated layout so callers reach its views through fields instead
 * of repeated lookups. The inflate overloads build the view tree from account_change_area_activity
 * and pass it to bind. bind finds nine views by ID, stops at the first one that is absent, and
 * otherwise hands them all to the private constructor. Only four of those views, plus the root,
 * are kept as fields; the others are checked for presence and then dropped.
 */
package com.galnolor.account.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.galnolor.account.AccountIdRes;
import com.galnolor.account.AccountLayoutRes;
import com.galnolor.common.widget.CommonTitleBar;

public final class AccountChangeAreaActivityBinding implements ViewBinding {
  /**
   * The layout root returned by getRoot. bind casts the given view to ConstraintLayout, so a root
   * of any other type fails there with ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final EditText etArea;

  @NonNull
  public final ImageView ivDeleteArea;

  @NonNull
  public final RecyclerView rvArea;

  @NonNull
  public final TextView tvRecommended;

  /**
   * Receives every view bind found, in bind's lookup order, but assigns only the root, etArea,
   * ivDeleteArea, rvArea and tvRecommended. The dropped views still have to exist for bind to
   * reach this call.
   */
  private AccountChangeAreaActivityBinding(@NonNull ConstraintLayout rootView,
      @NonNull EditText etArea, @NonNull ImageView ivDeleteArea, @NonNull ImageView ivSearchArea,
      @NonNull LinearLayout llSearchArea, @NonNull RecyclerView rvArea,
      @NonNull CommonTitleBar titleBar, @NonNull TextView tvChangeAreaDes,
      @NonNull TextView tvRecommended, @NonNull TextView tvSearchTitle) {
    this.rootView = rootView;
    this.etArea = etArea;
    this.ivDeleteArea = ivDeleteArea;
    this.rvArea = rvArea;
    this.tvRecommended = tvRecommended;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AccountChangeAreaActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and no attaching, the root comes back detached and its layout params are
    // not derived from any parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AccountChangeAreaActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the inflater can build the root's layout params from it, while
    // attaching stays false here and is done by hand below. With attachToParent true, parent must
    // be non-null or addView throws NullPointerException.
    View root = inflater.inflate(AccountLayoutRes.account_change_area_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AccountChangeAreaActivityBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one is reported by its ID.
    int id;
    missingId: {
      // Each step stores the ID before its lookup, so when break leaves the block, id still names
      // the view that was not found. For example, if etArea is found but ivDeleteArea is not, the
      // message reports ivDeleteArea's resource name.
      id = AccountIdRes.etArea;
      // If the view under this ID is of another class, the cast throws ClassCastException before
      // the null check is reached.
      EditText etArea = (EditText) rootView.findViewById(id);
      if (etArea == null) {
        break missingId;
      }

      id = AccountIdRes.ivDeleteArea;
      ImageView ivDeleteArea = (ImageView) rootView.findViewById(id);
      if (ivDeleteArea == null) {
        break missingId;
      }

      id = AccountIdRes.ivSearchArea;
      ImageView ivSearchArea = (ImageView) rootView.findViewById(id);
      if (ivSearchArea == null) {
        break missingId;
      }

      id = AccountIdRes.llSearchArea;
      LinearLayout llSearchArea = (LinearLayout) rootView.findViewById(id);
      if (llSearchArea == null) {
        break missingId;
      }

      id = AccountIdRes.rvArea;
      RecyclerView rvArea = (RecyclerView) rootView.findViewById(id);
      if (rvArea == null) {
        break missingId;
      }

      id = AccountIdRes.titleBar;
      CommonTitleBar titleBar = (CommonTitleBar) rootView.findViewById(id);
      if (titleBar == null) {
        break missingId;
      }

      id = AccountIdRes.tvChangeAreaDes;
      TextView tvChangeAreaDes = (TextView) rootView.findViewById(id);
      if (tvChangeAreaDes == null) {
        break missingId;
      }

      id = AccountIdRes.tvRecommended;
      TextView tvRecommended = (TextView) rootView.findViewById(id);
      if (tvRecommended == null) {
        break missingId;
      }

      id = AccountIdRes.tvSearchTitle;
      TextView tvSearchTitle = (TextView) rootView.findViewById(id);
      if (tvSearchTitle == null) {
        break missingId;
      }

      return new AccountChangeAreaActivityBinding((ConstraintLayout) rootView, etArea,
          ivDeleteArea, ivSearchArea, llSearchArea, rvArea, titleBar, tvChangeAreaDes,
          tvRecommended, tvSearchTitle);
    }
    // getResourceName turns the numeric ID into a package-qualified resource name for the message.
    // It throws Resources.NotFoundException if the ID is not a known resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
