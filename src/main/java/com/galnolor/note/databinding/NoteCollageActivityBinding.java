/*
 * Binds a layout's list, title bar and two text views into final fields. inflate creates the tree
 * from its layout resource and passes the root to bind. bind checks five IDs in order and throws
 * on the first missing one; otherwise it builds the binding through the private constructor. The
 * root must be a RelativeLayout.
 */
package com.galnolor.note.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.galnolor.common.widget.CommonTitleBar;
import com.galnolor.note.ViewIds;
import com.galnolor.note.NoteLayoutRes;
import com.lihang.ShadowLayout;

public final class NoteCollageActivityBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final CommonTitleBar titleBar;

  /**
   * Filled from ViewIds.tvSave; shareText likewise comes from ViewIds.tvShare.
   */
  @NonNull
  public final TextView saveText;

  @NonNull
  public final TextView shareText;

  /**
   * Private; the arguments, including the shadow layout found under ViewIds.slMenu, follow bind's
   * lookup order.
   */
  private NoteCollageActivityBinding(@NonNull RelativeLayout rootView,
      @NonNull RecyclerView recyclerView, @NonNull ShadowLayout menuShadowLayout,
      @NonNull CommonTitleBar titleBar, @NonNull TextView saveText, @NonNull TextView shareText) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
    this.titleBar = titleBar;
    this.saveText = saveText;
    this.shareText = shareText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NoteCollageActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToRoot is always false on inflate; a true attachToParent adds the root afterwards and
   * then needs a non-null parent.
   */
  @NonNull
  public static NoteCollageActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(NoteLayoutRes.note_collage_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NoteCollageActivityBinding bind(@NonNull View rootView) {
    // Stops at the first required view that is missing and reports its resource name.
    int id;
    // Each step writes id before its lookup, so on break the code below reports the exact view
    // that failed. For example, a missing save text reports the tvSave resource name.
    missingId: {
      id = ViewIds.recyclerView;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      // This lookup is still required: if slMenu is absent, bind throws even though recyclerView
      // was found.
      id = ViewIds.slMenu;
      ShadowLayout menuShadowLayout = rootView.findViewById(id);
      if (menuShadowLayout == null) {
        break missingId;
      }

      id = ViewIds.titleBar;
      CommonTitleBar titleBar = rootView.findViewById(id);
      if (titleBar == null) {
        break missingId;
      }

      id = ViewIds.tvSave;
      TextView saveText = rootView.findViewById(id);
      if (saveText == null) {
        break missingId;
      }

      id = ViewIds.tvShare;
      TextView shareText = rootView.findViewById(id);
      if (shareText == null) {
        break missingId;
      }

      // Reached only when all five lookups succeed; the cast to RelativeLayout can still throw
      // ClassCastException.
      return new NoteCollageActivityBinding((RelativeLayout) rootView, recyclerView, menuShadowLayout, titleBar, saveText, shareText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
