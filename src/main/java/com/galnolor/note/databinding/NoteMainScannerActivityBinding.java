/*
 * Binds the scanner screen's layout to typed fields. The layout includes a CameraX preview, a grid
 * overlay built from four line views, album and photo-list controls, a shutter button and a title
 * bar. The inflate overloads build the tree and pass its root to bind. bind checks eighteen ids in
 * a fixed order and builds the binding only if all of them exist. Otherwise it throws an exception
 * that names the first id missing.
 */
package com.galnolor.note.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.camera.view.PreviewView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

import com.galnolor.common.widget.CommonTitleBar;
import com.galnolor.note.NoteLayoutRes;
import com.galnolor.note.ViewIds;

public final class NoteMainScannerActivityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ConstraintLayout clGrid;

  @NonNull
  public final ImageView imgAlbum;

  @NonNull
  public final ImageView imgPhotoList;

  @NonNull
  public final ImageView imgTakePhoto;

  @NonNull
  public final View line1;

  @NonNull
  public final View line2;

  @NonNull
  public final View line3;

  @NonNull
  public final View line4;

  @NonNull
  public final RelativeLayout rlPhotoList;

  @NonNull
  public final CommonTitleBar titleBar;

  @NonNull
  public final TextView tvPhotoSize;

  @NonNull
  public final PreviewView viewFinder;

  /**
   * Only bind calls this, once every lookup has succeeded. The four guidelines and rlPhoto are
   * passed in, but the binding has no fields for them.
   */
  private NoteMainScannerActivityBinding(@NonNull LinearLayout rootView,
      @NonNull ConstraintLayout clGrid, @NonNull ImageView imgAlbum,
      @NonNull ImageView imgPhotoList, @NonNull ImageView imgTakePhoto, @NonNull View line1,
      @NonNull View line2, @NonNull View line3, @NonNull View line4,
      @NonNull Guideline note_guideline_1, @NonNull Guideline note_guideline_2,
      @NonNull Guideline note_guideline_3, @NonNull Guideline note_guideline_4,
      @NonNull RelativeLayout rlPhoto, @NonNull RelativeLayout rlPhotoList,
      @NonNull CommonTitleBar titleBar, @NonNull TextView tvPhotoSize,
      @NonNull PreviewView viewFinder) {
    this.rootView = rootView;
    this.clGrid = clGrid;
    this.imgAlbum = imgAlbum;
    this.imgPhotoList = imgPhotoList;
    this.imgTakePhoto = imgTakePhoto;
    this.line1 = line1;
    this.line2 = line2;
    this.line3 = line3;
    this.line4 = line4;
    this.rlPhotoList = rlPhotoList;
    this.titleBar = titleBar;
    this.tvPhotoSize = tvPhotoSize;
    this.viewFinder = viewFinder;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NoteMainScannerActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root keeps default layout params and stays detached until the
    // caller installs it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NoteMainScannerActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent while attaching is off lets the inflater build layout params from that
    // parent. The addView below does the attach, and only when asked.
    View root = inflater.inflate(NoteLayoutRes.note_main_scanner_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NoteMainScannerActivityBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block and is reported by its id.
    int id;
    // id is set before each lookup, so after a break it still holds the id that failed. If
    // viewFinder is the only view absent, all seventeen earlier lookups pass and the message names
    // viewFinder.
    missingId: {
      id = ViewIds.clGrid;
      ConstraintLayout clGrid = (ConstraintLayout) rootView.findViewById(id);
      if (clGrid == null) {
        break missingId;
      }

      id = ViewIds.imgAlbum;
      ImageView imgAlbum = (ImageView) rootView.findViewById(id);
      if (imgAlbum == null) {
        break missingId;
      }

      id = ViewIds.imgPhotoList;
      ImageView imgPhotoList = (ImageView) rootView.findViewById(id);
      if (imgPhotoList == null) {
        break missingId;
      }

      id = ViewIds.imgTakePhoto;
      ImageView imgTakePhoto = (ImageView) rootView.findViewById(id);
      if (imgTakePhoto == null) {
        break missingId;
      }

      // The line views are fetched as plain View with no cast, so any view class under these ids
      // satisfies the check.
      id = ViewIds.line1;
      View line1 = rootView.findViewById(id);
      if (line1 == null) {
        break missingId;
      }

      id = ViewIds.line2;
      View line2 = rootView.findViewById(id);
      if (line2 == null) {
        break missingId;
      }

      id = ViewIds.line3;
      View line3 = rootView.findViewById(id);
      if (line3 == null) {
        break missingId;
      }

      id = ViewIds.line4;
      View line4 = rootView.findViewById(id);
      if (line4 == null) {
        break missingId;
      }

      // The four guidelines from ConstraintLayout must exist under these ids and be Guideline
      // instances. Otherwise bind fails, even though they are not exposed afterwards.
      id = ViewIds.note_guideline_1;
      Guideline note_guideline_1 = (Guideline) rootView.findViewById(id);
      if (note_guideline_1 == null) {
        break missingId;
      }

      id = ViewIds.note_guideline_2;
      Guideline note_guideline_2 = (Guideline) rootView.findViewById(id);
      if (note_guideline_2 == null) {
        break missingId;
      }

      id = ViewIds.note_guideline_3;
      Guideline note_guideline_3 = (Guideline) rootView.findViewById(id);
      if (note_guideline_3 == null) {
        break missingId;
      }

      id = ViewIds.note_guideline_4;
      Guideline note_guideline_4 = (Guideline) rootView.findViewById(id);
      if (note_guideline_4 == null) {
        break missingId;
      }

      // rlPhoto is required here, although the binding keeps only rlPhotoList.
      id = ViewIds.rlPhoto;
      RelativeLayout rlPhoto = (RelativeLayout) rootView.findViewById(id);
      if (rlPhoto == null) {
        break missingId;
      }

      id = ViewIds.rlPhotoList;
      RelativeLayout rlPhotoList = (RelativeLayout) rootView.findViewById(id);
      if (rlPhotoList == null) {
        break missingId;
      }

      id = ViewIds.titleBar;
      CommonTitleBar titleBar = (CommonTitleBar) rootView.findViewById(id);
      if (titleBar == null) {
        break missingId;
      }

      id = ViewIds.tvPhotoSize;
      TextView tvPhotoSize = (TextView) rootView.findViewById(id);
      if (tvPhotoSize == null) {
        break missingId;
      }

      // viewFinder must be a CameraX PreviewView, so a different view class under this id throws
      // ClassCastException.
      id = ViewIds.viewFinder;
      PreviewView viewFinder = (PreviewView) rootView.findViewById(id);
      if (viewFinder == null) {
        break missingId;
      }

      // The layout's root must be a LinearLayout, matching the type that getRoot returns.
      return new NoteMainScannerActivityBinding((LinearLayout) rootView, clGrid, imgAlbum,
          imgPhotoList, imgTakePhoto, line1, line2, line3, line4, note_guideline_1, note_guideline_2,
          note_guideline_3, note_guideline_4, rlPhoto, rlPhotoList, titleBar, tvPhotoSize,
          viewFinder);
    }
    // The failing id is resolved to its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
