/*
 * Binds the sorting screen's layout, which exposes a list and a title bar, to typed fields. The
 * inflate overloads build the view tree and hand its root to bind. bind looks up both ids in order
 * and throws an exception naming the first one it cannot find.
 */
package com.galnolor.note.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.galnolor.common.widget.CommonTitleBar;
import com.galnolor.note.NoteLayoutRes;
import com.galnolor.note.ViewIds;

public final class NoteEditSortActivityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final CommonTitleBar titleBar;

  private NoteEditSortActivityBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView recyclerView, @NonNull CommonTitleBar titleBar) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
    this.titleBar = titleBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NoteEditSortActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent or attach, the caller has to place getRoot() into a hierarchy, for example
    // with setContentView.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NoteEditSortActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent without attaching gives the root layout params from that
    // parent. The explicit addView is what attaches it, and that step needs a non-null parent.
    View root = inflater.inflate(NoteLayoutRes.note_edit_sort_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NoteEditSortActivityBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block and is reported by its id.
    int id;
    // id always holds the last id searched, so a break reports exactly the view that was not
    // found. For example, if recyclerView is found but titleBar is not, the message names
    // titleBar.
    missingId: {
      id = ViewIds.recyclerView;
      RecyclerView recyclerView = (RecyclerView) rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = ViewIds.titleBar;
      CommonTitleBar titleBar = (CommonTitleBar) rootView.findViewById(id);
      if (titleBar == null) {
        break missingId;
      }

      // The layout's root has to be a LinearLayout for this cast to succeed.
      return new NoteEditSortActivityBinding((LinearLayout) rootView, recyclerView, titleBar);
    }
    // getResourceName gives the full resource name for the error message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
