/*
 * Turns one inflated layout into typed, final view fields so callers skip repeated findViewById
 * lookups. The inflate overloads build the view tree from the layout resource and pass its root to
 * bind. bind checks fifteen view IDs in a fixed order and throws at the first missing one;
 * otherwise it builds the binding through the private constructor. Nothing here changes after
 * construction, so one instance stays tied to the tree it was bound from.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.galnolor.note.ViewIds;
import com.galnolor.note.NoteLayoutRes;
import com.lihang.ShadowLayout;

public final class NoteAtlasActivityBinding implements ViewBinding {
  /**
   * Root of the bound tree, returned by getRoot; bind casts the supplied view to RelativeLayout to
   * fill it.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Bound from ViewIds.clMenu; like every public view field here, it is non-null once bind has
   * returned.
   */
  @NonNull
  public final ConstraintLayout clMenu;

  @NonNull
  public final ImageView imgLeft;

  @NonNull
  public final ImageView imgRight;

  @NonNull
  public final ImageView imgTitleRight;

  /**
   * Filled from ViewIds.rvPic, so the field name does not match the ID it comes from.
   */
  @NonNull
  public final RecyclerView picRecyclerView;

  @NonNull
  public final ShadowLayout slTips;

  /**
   * Filled from ViewIds.tvAdd; collageText and pdfText likewise come from ViewIds.tvCollage and
   * ViewIds.tvPDF.
   */
  @NonNull
  public final TextView addText;

  @NonNull
  public final TextView tvCenter;

  @NonNull
  public final TextView collageText;

  @NonNull
  public final TextView tvDelete;

  @NonNull
  public final TextView pdfText;

  @NonNull
  public final TextView tvRight;

  /**
   * Private, so instances come only from bind, after every lookup has returned non-null; the
   * parameters follow bind's lookup order.
   */
  private NoteAtlasActivityBinding(@NonNull RelativeLayout rootView,
      @NonNull ConstraintLayout menuLayout, @NonNull ConstraintLayout titleLayout,
      @NonNull ImageView leftImage, @NonNull ImageView rightImage,
      @NonNull ImageView titleRightImage, @NonNull RecyclerView picRecyclerView,
      @NonNull ShadowLayout menuShadowLayout, @NonNull ShadowLayout tipsLayout,
      @NonNull TextView addText, @NonNull TextView centerText, @NonNull TextView collageText,
      @NonNull TextView deleteText, @NonNull TextView pdfText, @NonNull TextView rightText,
      @NonNull TextView tipsText) {
    this.rootView = rootView;
    this.clMenu = menuLayout;
    this.imgLeft = leftImage;
    this.imgRight = rightImage;
    this.imgTitleRight = titleRightImage;
    this.picRecyclerView = picRecyclerView;
    this.slTips = tipsLayout;
    this.addText = addText;
    this.tvCenter = centerText;
    this.collageText = collageText;
    this.tvDelete = deleteText;
    this.pdfText = pdfText;
    this.tvRight = rightText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with a null parent, so the root's layout_ attributes are not turned into
   * LayoutParams.
   */
  @NonNull
  public static NoteAtlasActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToRoot is always false on inflate, so parent only supplies LayoutParams; when
   * attachToParent is true the root is added by hand, and parent must then be non-null or addView
   * fails.
   */
  @NonNull
  public static NoteAtlasActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(NoteLayoutRes.note_atlas_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Each lookup first stores its ID in id, so when a null check breaks out, id still holds the
   * absent view's ID for the code after the block.
   */
  @NonNull
  public static NoteAtlasActivityBinding bind(@NonNull View rootView) {
    // Stops at the first required view that is missing and reports its resource name.
    int id;
    // A break skips the constructor call below; the block can only be left by break or by that
    // return.
    missingId: {
      id = ViewIds.clMenu;
      ConstraintLayout menuLayout = rootView.findViewById(id);
      if (menuLayout == null) {
        break missingId;
      }

      id = ViewIds.clTitle;
      ConstraintLayout titleLayout = rootView.findViewById(id);
      if (titleLayout == null) {
        break missingId;
      }

      id = ViewIds.imgLeft;
      ImageView leftImage = rootView.findViewById(id);
      if (leftImage == null) {
        break missingId;
      }

      id = ViewIds.imgRight;
      ImageView rightImage = rootView.findViewById(id);
      if (rightImage == null) {
        break missingId;
      }

      id = ViewIds.imgTitleRight;
      ImageView titleRightImage = rootView.findViewById(id);
      if (titleRightImage == null) {
        break missingId;
      }

      id = ViewIds.rvPic;
      RecyclerView picRecyclerView = rootView.findViewById(id);
      if (picRecyclerView == null) {
        break missingId;
      }

      id = ViewIds.slMenu;
      ShadowLayout menuShadowLayout = rootView.findViewById(id);
      if (menuShadowLayout == null) {
        break missingId;
      }

      id = ViewIds.slTips;
      ShadowLayout tipsLayout = rootView.findViewById(id);
      if (tipsLayout == null) {
        break missingId;
      }

      id = ViewIds.tvAdd;
      TextView addText = rootView.findViewById(id);
      if (addText == null) {
        break missingId;
      }

      id = ViewIds.tvCenter;
      TextView centerText = rootView.findViewById(id);
      if (centerText == null) {
        break missingId;
      }

      id = ViewIds.tvCollage;
      TextView collageText = rootView.findViewById(id);
      if (collageText == null) {
        break missingId;
      }

      id = ViewIds.tvDelete;
      TextView deleteText = rootView.findViewById(id);
      if (deleteText == null) {
        break missingId;
      }

      id = ViewIds.tvPDF;
      TextView pdfText = rootView.findViewById(id);
      if (pdfText == null) {
        break missingId;
      }

      id = ViewIds.tvRight;
      TextView rightText = rootView.findViewById(id);
      if (rightText == null) {
        break missingId;
      }

      id = ViewIds.tvTips;
      TextView tipsText = rootView.findViewById(id);
      if (tipsText == null) {
        break missingId;
      }

      // Reached only when all fifteen lookups succeed; the cast still throws ClassCastException if
      // the root is not a RelativeLayout.
      return new NoteAtlasActivityBinding((RelativeLayout) rootView, menuLayout, titleLayout,
          leftImage, rightImage, titleRightImage, picRecyclerView, menuShadowLayout, tipsLayout,
          addText, centerText, collageText, deleteText, pdfText, rightText, tipsText);
    }
    // getResourceName turns the numeric ID into its package:type/name form for the message; it
    // throws Resources.NotFoundException for an ID without a name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
