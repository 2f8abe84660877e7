/*
 * Binds a layout's two text views, its cancel and confirm images, a CropImageView and a title bar
 * into final fields. inflate builds the tree from its layout resource and passes the root to bind.
 * bind checks seven IDs in a fixed order and throws on the first missing one; otherwise it
 * constructs the binding. The root must be a RelativeLayout, or the cast in bind fails.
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
import com.galnolor.note.cropper.CropImageView;
import com.galnolor.note.ViewIds;
import com.galnolor.note.NoteLayoutRes;
import com.lihang.ShadowLayout;

public final class NoteEditCropActivityBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Typed as TextView though found under ViewIds.imgAll; imgAuto is likewise a TextView from
   * ViewIds.imgAuto.
   */
  @NonNull
  public final TextView imgAll;

  @NonNull
  public final TextView imgAuto;

  /**
   * Found under ViewIds.imgCancel; confirmImage likewise comes from ViewIds.imgConfirm.
   */
  @NonNull
  public final ImageView cancelImage;

  @NonNull
  public final ImageView confirmImage;

  /**
   * The CropImageView found under ViewIds.ivCrop; bind returns only after this lookup succeeds.
   */
  @NonNull
  public final CropImageView cropView;

  @NonNull
  public final CommonTitleBar titleBar;

  /**
   * Private, so instances come only from bind, with all seven lookups non-null.
   */
  private NoteEditCropActivityBinding(@NonNull RelativeLayout rootView, @NonNull TextView allText,
      @NonNull TextView autoText, @NonNull ImageView cancelImage, @NonNull ImageView confirmImage,
      @NonNull CropImageView cropView, @NonNull ShadowLayout bottomShadowLayout,
      @NonNull CommonTitleBar titleBar) {
    this.rootView = rootView;
    this.imgAll = allText;
    this.imgAuto = autoText;
    this.cancelImage = cancelImage;
    this.confirmImage = confirmImage;
    this.cropView = cropView;
    this.titleBar = titleBar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NoteEditCropActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflation never attaches by itself; when attachToParent is true the root is added to parent
   * afterwards, which then must not be null.
   */
  @NonNull
  public static NoteEditCropActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(NoteLayoutRes.note_edit_crop_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NoteEditCropActivityBinding bind(@NonNull View rootView) {
    // Stops at the first required view that is missing and reports its resource name.
    int id;
    // id always holds the ID being checked, so a break out of this block lets the code below
    // resolve the name of the view that failed.
    missingId: {
      id = ViewIds.imgAll;
      TextView allText = rootView.findViewById(id);
      if (allText == null) {
        break missingId;
      }

      id = ViewIds.imgAuto;
      TextView autoText = rootView.findViewById(id);
      if (autoText == null) {
        break missingId;
      }

      id = ViewIds.imgCancel;
      ImageView cancelImage = rootView.findViewById(id);
      if (cancelImage == null) {
        break missingId;
      }

      id = ViewIds.imgConfirm;
      ImageView confirmImage = rootView.findViewById(id);
      if (confirmImage == null) {
        break missingId;
      }

      id = ViewIds.ivCrop;
      CropImageView cropView = rootView.findViewById(id);
      if (cropView == null) {
        break missingId;
      }

      // slBottom must exist for bind to succeed: a layout lacking it throws with the slBottom
      // resource name before titleBar is looked up.
      id = ViewIds.slBottom;
      ShadowLayout bottomShadowLayout = rootView.findViewById(id);
      if (bottomShadowLayout == null) {
        break missingId;
      }

      id = ViewIds.titleBar;
      CommonTitleBar titleBar = rootView.findViewById(id);
      if (titleBar == null) {
        break missingId;
      }

      // Only reached after all seven checks pass; a root that is not a RelativeLayout still throws
      // ClassCastException here.
      return new NoteEditCropActivityBinding((RelativeLayout) rootView, allText, autoText,
          cancelImage, confirmImage, cropView, bottomShadowLayout, titleBar);
    }
    // Converts the failing numeric ID into its resource name; an ID without a name makes this
    // throw Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
