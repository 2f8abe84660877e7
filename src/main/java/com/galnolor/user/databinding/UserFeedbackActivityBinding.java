/*
 * Binds the seven required children of a LinearLayout-rooted layout: two EditTexts, two
 * ImageViews, a CommonTitleBar, a TextView and a plain View. inflate creates the view tree and
 * hands it to bind. bind looks up each child by id, in order, and passes them to the private
 * constructor only if all are present. A missing child stops the lookups at that point and raises
 * a NullPointerException naming it by resource name.
 */
package com.galnolor.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.galnolor.common.widget.CommonTitleBar;
import com.galnolor.user.LayoutIds;
import com.galnolor.user.UserViewIds;

public final class UserFeedbackActivityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText etFeedbackContent;

  @NonNull
  public final EditText etFeedbackEmail;

  @NonNull
  public final ImageView ivDeviceFeedback;

  @NonNull
  public final CommonTitleBar titleBar;

  @NonNull
  public final TextView tvFeedbackSelectDevice;

  @NonNull
  public final View viewDividing;

  /**
   * Only bind calls this, after every lookup has succeeded, so each final field it assigns holds a
   * non-null view for the binding's lifetime.
   */
  private UserFeedbackActivityBinding(@NonNull LinearLayout rootView,
      @NonNull EditText etFeedbackContent, @NonNull EditText etFeedbackEmail,
      @NonNull ImageView ivDeviceFeedback, @NonNull ImageView ivEmailFeedback,
      @NonNull CommonTitleBar titleBar, @NonNull TextView tvFeedbackSelectDevice,
      @NonNull View viewDividing) {
    this.rootView = rootView;
    this.etFeedbackContent = etFeedbackContent;
    this.etFeedbackEmail = etFeedbackEmail;
    this.ivDeviceFeedback = ivDeviceFeedback;
    this.titleBar = titleBar;
    this.tvFeedbackSelectDevice = tvFeedbackSelectDevice;
    this.viewDividing = viewDividing;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UserFeedbackActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UserFeedbackActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false keeps the returned View as the layout's root instead of
    // the parent, while the parent still supplies LayoutParams for it.
    View root = inflater.inflate(LayoutIds.user_feedback_activity, parent, false);
    // A true attachToParent needs a non-null parent, since addView is called on it with no check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UserFeedbackActivityBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the one that was not found.
    int id;
    // A failed lookup breaks out of this block with id still holding that lookup's id and skips
    // every later one. For example, if both EditTexts resolve but ivDeviceFeedback does not, id is
    // UserViewIds.ivDeviceFeedback and the remaining four ids are never searched.
    missingId: {
      id = UserViewIds.etFeedbackContent;
      EditText etFeedbackContent = rootView.findViewById(id);
      if (etFeedbackContent == null) {
        break missingId;
      }

      id = UserViewIds.etFeedbackEmail;
      EditText etFeedbackEmail = rootView.findViewById(id);
      if (etFeedbackEmail == null) {
        break missingId;
      }

      id = UserViewIds.ivDeviceFeedback;
      ImageView ivDeviceFeedback = rootView.findViewById(id);
      if (ivDeviceFeedback == null) {
        break missingId;
      }

      id = UserViewIds.ivEmailFeedback;
      ImageView ivEmailFeedback = rootView.findViewById(id);
      if (ivEmailFeedback == null) {
        break missingId;
      }

      id = UserViewIds.titleBar;
      CommonTitleBar titleBar = rootView.findViewById(id);
      if (titleBar == null) {
        break missingId;
      }

      id = UserViewIds.tvFeedbackSelectDevice;
      TextView tvFeedbackSelectDevice = rootView.findViewById(id);
      if (tvFeedbackSelectDevice == null) {
        break missingId;
      }

      id = UserViewIds.viewDividing;
      View viewDividing = rootView.findViewById(id);
      if (viewDividing == null) {
        break missingId;
      }

      // This cast is reached only after all seven lookups succeed, and it throws
      // ClassCastException if the root is not a LinearLayout.
      return new UserFeedbackActivityBinding((LinearLayout) rootView, etFeedbackContent,
          etFeedbackEmail, ivDeviceFeedback, ivEmailFeedback, titleBar, tvFeedbackSelectDevice,
          viewDividing);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
