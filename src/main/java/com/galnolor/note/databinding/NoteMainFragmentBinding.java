/*
 * Binds the main note fragment's layout, with its file list, empty-state panel, local and cloud
 * file entries and scanner button, to typed fields. The single inflate builds the tree and then
 * calls bind. bind searches each required id in a fixed order, builds the binding only when all
 * are present, and otherwise throws an exception naming the first id it cannot find. This class
 * offers only the inflate overload that takes a parent and an attach flag, so fragment code
 * supplies both.
 */
package com.galnolor.note.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.galnolor.note.NoteLayoutRes;
import com.galnolor.note.ViewIds;

public final class NoteMainFragmentBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ConstraintLayout clBg;

  @NonNull
  public final ImageView imgScanner;

  @NonNull
  public final LinearLayout llEmpty;

  @NonNull
  public final LinearLayout llLocalFile;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final RelativeLayout rlCloudFile;

  @NonNull
  public final TextView tvCloudDriveFile;

  @NonNull
  public final TextView tvEmptyTips;

  @NonNull
  public final TextView tvLocalFiles;

  /**
   * bind calls this only after every lookup has succeeded. imgCloud and imgHuman are passed in,
   * but the binding stores no field for them, so callers cannot reach those two views through it.
   */
  private NoteMainFragmentBinding(@NonNull FrameLayout rootView, @NonNull ConstraintLayout clBg,
      @NonNull ImageView imgCloud, @NonNull ImageView imgHuman, @NonNull ImageView imgScanner,
      @NonNull LinearLayout llEmpty, @NonNull LinearLayout llLocalFile,
      @NonNull RecyclerView recyclerView, @NonNull RelativeLayout rlCloudFile,
      @NonNull TextView tvCloudDriveFile, @NonNull TextView tvEmptyTips,
      @NonNull TextView tvLocalFiles) {
    this.rootView = rootView;
    this.clBg = clBg;
    this.imgScanner = imgScanner;
    this.llEmpty = llEmpty;
    this.llLocalFile = llLocalFile;
    this.recyclerView = recyclerView;
    this.rlCloudFile = rlCloudFile;
    this.tvCloudDriveFile = tvCloudDriveFile;
    this.tvEmptyTips = tvEmptyTips;
    this.tvLocalFiles = tvLocalFiles;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NoteMainFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent lets the inflater size the root's layout params, while attaching is held back. In
    // a fragment, the caller usually passes false here, because the fragment system adds the
    // returned view itself.
    View root = inflater.inflate(NoteLayoutRes.note_main_fragment, parent, false);
    // Setting attachToParent to true requires a non-null parent, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NoteMainFragmentBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block and is reported by its id.
    int id;
    // Each find is followed by a null check that leaves the block at once. Eleven views must all
    // be present before the return below runs.
    missingId: {
      id = ViewIds.clBg;
      ConstraintLayout clBg = (ConstraintLayout) rootView.findViewById(id);
      if (clBg == null) {
        break missingId;
      }

      // imgCloud and imgHuman have no fields on the binding, yet bind still fails if either one is
      // not found.
      id = ViewIds.imgCloud;
      ImageView imgCloud = (ImageView) rootView.findViewById(id);
      if (imgCloud == null) {
        break missingId;
      }

      id = ViewIds.imgHuman;
      ImageView imgHuman = (ImageView) rootView.findViewById(id);
      if (imgHuman == null) {
        break missingId;
      }

      id = ViewIds.imgScanner;
      ImageView imgScanner = (ImageView) rootView.findViewById(id);
      if (imgScanner == null) {
        break missingId;
      }

      id = ViewIds.llEmpty;
      LinearLayout llEmpty = (LinearLayout) rootView.findViewById(id);
      if (llEmpty == null) {
        break missingId;
      }

      id = ViewIds.llLocalFile;
      LinearLayout llLocalFile = (LinearLayout) rootView.findViewById(id);
      if (llLocalFile == null) {
        break missingId;
      }

      // These casts assume the view types the layout declares. A view of a different class under
      // the same id throws ClassCastException instead of leaving the block.
      id = ViewIds.recyclerView;
      RecyclerView recyclerView = (RecyclerView) rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = ViewIds.rlCloudFile;
      RelativeLayout rlCloudFile = (RelativeLayout) rootView.findViewById(id);
      if (rlCloudFile == null) {
        break missingId;
      }

      id = ViewIds.tvCloudDriveFile;
      TextView tvCloudDriveFile = (TextView) rootView.findViewById(id);
      if (tvCloudDriveFile == null) {
        break missingId;
      }

      id = ViewIds.tvEmptyTips;
      TextView tvEmptyTips = (TextView) rootView.findViewById(id);
      if (tvEmptyTips == null) {
        break missingId;
      }

      id = ViewIds.tvLocalFiles;
      TextView tvLocalFiles = (TextView) rootView.findViewById(id);
      if (tvLocalFiles == null) {
        break missingId;
      }

      // The fragment layout's root must be a FrameLayout, because getRoot returns that type.
      return new NoteMainFragmentBinding((FrameLayout) rootView, clBg, imgCloud, imgHuman,
          imgScanner, llEmpty, llLocalFile, recyclerView, rlCloudFile, tvCloudDriveFile,
          tvEmptyTips, tvLocalFiles);
    }
    // Example: if llEmpty is absent, id still holds ViewIds.llEmpty, and getResourceName turns it
    // into the name shown in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
