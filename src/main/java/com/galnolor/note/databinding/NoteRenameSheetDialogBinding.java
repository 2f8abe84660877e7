/*
 * Binds the note_rename_sheet_dialog layout, whose root is a ShadowLayout. inflate creates the
 * tree, and bind checks that the edit field, two image views and two text views exist, throwing on
 * the first one missing.
 */
package com.galnolor.note.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.galnolor.note.NoteLayoutRes;
import com.galnolor.note.ViewIds;
import com.lihang.ShadowLayout;

public final class NoteRenameSheetDialogBinding implements ViewBinding {
  @NonNull
  private final ShadowLayout rootView;

  /**
   * Only the root is kept; the five checked views are dropped, so callers must look them up again
   * by id.
   */
  private NoteRenameSheetDialogBinding(@NonNull ShadowLayout rootView, @NonNull EditText etRename,
      @NonNull ImageView ivNo, @NonNull ImageView ivYes, @NonNull TextView tvBottom,
      @NonNull TextView tvNickNameSheet) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ShadowLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NoteRenameSheetDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated unattached and then attached by hand, so a true attachToParent with a
    // null parent throws at addView.
    View root = inflater.inflate(NoteLayoutRes.note_rename_sheet_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NoteRenameSheetDialogBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Lookups run in a fixed order, so if both ivNo and tvBottom are absent, the message names the
    // ivNo resource.
    missingId: {
      id = ViewIds.etRename;
      EditText etRename = rootView.findViewById(id);
      if (etRename == null) {
        break missingId;
      }

      id = ViewIds.ivNo;
      ImageView ivNo = rootView.findViewById(id);
      if (ivNo == null) {
        break missingId;
      }

      id = ViewIds.ivYes;
      ImageView ivYes = rootView.findViewById(id);
      if (ivYes == null) {
        break missingId;
      }

      id = ViewIds.tvBottom;
      TextView tvBottom = rootView.findViewById(id);
      if (tvBottom == null) {
        break missingId;
      }

      id = ViewIds.tvNickNameSheet;
      TextView tvNickNameSheet = rootView.findViewById(id);
      if (tvNickNameSheet == null) {
        break missingId;
      }

      // The root must be a ShadowLayout, or the cast throws.
      return new NoteRenameSheetDialogBinding((ShadowLayout) rootView, etRename, ivNo, ivYes,
          tvBottom, tvNickNameSheet);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
