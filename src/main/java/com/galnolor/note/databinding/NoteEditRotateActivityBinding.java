/*
 * Looks up the child views of the rotate-editing screen layout and holds them in one object so
 * that callers can reach each control without searching the tree again. Both inflate overloads
 * build the view tree and then pass its root to bind. bind searches for each required id in a
 * fixed order and builds the binding only when every one is found. Otherwise it throws an
 * exception that names the first id it could not find.
 */
package com.galnolor.note.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.galnolor.common.widget.CommonTitleBar;
import com.galnolor.note.NoteLayoutRes;
import com.galnolor.note.ViewIds;
import com.lihang.ShadowLayout;

public final class NoteEditRotateActivityBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView imgCancel;

  @NonNull
  public final ImageView imgConfirm;

  @NonNull
  public final ImageView imgRotate;

  @NonNull
  public final TextView imgRotateLeft;

  @NonNull
  public final TextView imgRotateRight;

  @NonNull
  public final CommonTitleBar titleBar;

  /**
   * Only bind calls this, and only after every lookup has returned a view, so each public field is
   * non-null for the life of the binding.
   */
  private NoteEditRotateActivityBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView imgCancel, @NonNull ImageView imgConfirm, @NonNull ImageView imgRotate,
      @NonNull TextView imgRotateLeft, @NonNull TextView imgRotateRight,
      @NonNull ShadowLayout slBottom, @NonNull CommonTitleBar titleBar) {
    this.rootView = rootView;
    this.imgCancel = imgCancel;
    this.imgConfirm = imgConfirm;
    this.imgRotate = imgRotate;
    this.imgRotateLeft = imgRotateLeft;
    this.imgRotateRight = imgRotateRight;
    this.titleBar = titleBar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NoteEditRotateActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and is never attached, so
    // the caller has to add getRoot() to a view hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NoteEditRotateActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed here but attaching is left false, so the inflater can still build
    // layout params from the parent while the add happens below only on request. A true
    // attachToParent with a null parent fails at addView.
    View root = inflater.inflate(NoteLayoutRes.note_edit_rotate_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NoteEditRotateActivityBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block and is reported by its id.
    int id;
    // If imgRotate is absent, id was last set to ViewIds.imgRotate, so the break skips the return
    // and the message after the block names that id.
    missingId: {
      id = ViewIds.imgCancel;
      ImageView imgCancel = (ImageView) rootView.findViewById(id);
      if (imgCancel == null) {
        break missingId;
      }

      id = ViewIds.imgConfirm;
      ImageView imgConfirm = (ImageView) rootView.findViewById(id);
      if (imgConfirm == null) {
        break missingId;
      }

      id = ViewIds.imgRotate;
      ImageView imgRotate = (ImageView) rootView.findViewById(id);
      if (imgRotate == null) {
        break missingId;
      }

      id = ViewIds.imgRotateLeft;
      TextView imgRotateLeft = (TextView) rootView.findViewById(id);
      if (imgRotateLeft == null) {
        break missingId;
      }

      id = ViewIds.imgRotateRight;
      TextView imgRotateRight = (TextView) rootView.findViewById(id);
      if (imgRotateRight == null) {
        break missingId;
      }

      // The binding exposes no field for slBottom, but bind still fails if this view is not found.
      id = ViewIds.slBottom;
      ShadowLayout slBottom = (ShadowLayout) rootView.findViewById(id);
      if (slBottom == null) {
        break missingId;
      }

      id = ViewIds.titleBar;
      CommonTitleBar titleBar = (CommonTitleBar) rootView.findViewById(id);
      if (titleBar == null) {
        break missingId;
      }

      // The layout's root must be a RelativeLayout, or this cast throws ClassCastException.
      return new NoteEditRotateActivityBinding((RelativeLayout) rootView, imgCancel, imgConfirm,
          imgRotate, imgRotateLeft, imgRotateRight, slBottom, titleBar);
    }
    // getResourceName turns the numeric id into its package:type/entry form, so the message is
    // readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
