/*
 * Binds the account_debug_activity layout. inflate builds the tree, and bind checks that btnTest
 * and tvTest exist before creating the binding. Neither view is stored, so callers get only the
 * root from getRoot and must look up the button and text themselves. bind still fails if either
 * view is absent.
 */
package com.galnolor.account.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.galnolor.account.AccountIdRes;
import com.galnolor.account.AccountLayoutRes;

public final class AccountDebugActivityBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Both child views are accepted so that bind can reject a layout that lacks them, yet only the
   * root is assigned.
   */
  private AccountDebugActivityBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnTest,
      @NonNull TextView tvTest) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AccountDebugActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AccountDebugActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params while attaching stays manual. attachToParent true with a
    // null parent throws NullPointerException at addView.
    View root = inflater.inflate(AccountLayoutRes.account_debug_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AccountDebugActivityBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one is reported by its ID.
    int id;
    missingId: {
      // The ID is stored before each lookup so that, after break, the message names the first
      // absent view. For example, if btnTest is found but tvTest is not, id names tvTest.
      id = AccountIdRes.btnTest;
      Button btnTest = (Button) rootView.findViewById(id);
      if (btnTest == null) {
        break missingId;
      }

      id = AccountIdRes.tvTest;
      TextView tvTest = (TextView) rootView.findViewById(id);
      if (tvTest == null) {
        break missingId;
      }

      // The layout root must be a ConstraintLayout, or this cast throws ClassCastException instead
      // of returning a binding.
      return new AccountDebugActivityBinding((ConstraintLayout) rootView, btnTest, tvTest);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
