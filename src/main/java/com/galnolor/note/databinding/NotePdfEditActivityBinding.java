/*
 * Binds the PDF page editing screen's layout to typed fields: a page pager, a thumbnail list, a
 * page label, crop, delete, filter, retake and rotate actions, and a title bar. The inflate
 * overloads build the tree and pass its root to bind. bind looks up thirteen ids in a fixed order
 * and returns a binding only when every one is found. Otherwise it throws an exception naming the
 * first id that was missing. Two of the field names differ from the ids they are read from.
 */
package com.galnolor.note.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.galnolor.common.widget.CommonTitleBar;
import com.galnolor.note.NoteLayoutRes;
import com.galnolor.note.ViewIds;

public final class NotePdfEditActivityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final CommonTitleBar titleBar;

  @NonNull
  public final TextView tvCrop;

  @NonNull
  public final TextView tvDelete;

  @NonNull
  public final TextView tvFilter;

  @NonNull
  public final TextView tvPage;

  @NonNull
  public final TextView tvRetake;

  @NonNull
  public final TextView tvRotate;

  @NonNull
  public final ViewPager2 pager;

  /**
   * bind calls this only after all thirteen lookups succeed. coordinator, rlEdit and rlPic are
   * required arguments, but the binding exposes no fields for them.
   */
  private NotePdfEditActivityBinding(@NonNull LinearLayout rootView,
      @NonNull ConstraintLayout coordinator, @NonNull LinearLayout rlEdit,
      @NonNull RelativeLayout rlPic, @NonNull RecyclerView recyclerView,
      @NonNull CommonTitleBar titleBar, @NonNull TextView tvCrop, @NonNull TextView tvDelete,
      @NonNull TextView tvFilter, @NonNull TextView tvPage, @NonNull TextView tvRetake,
      @NonNull TextView tvRotate, @NonNull ViewPager2 pager) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
    this.titleBar = titleBar;
    this.tvCrop = tvCrop;
    this.tvDelete = tvDelete;
    this.tvFilter = tvFilter;
    this.tvPage = tvPage;
    this.tvRetake = tvRetake;
    this.tvRotate = tvRotate;
    this.pager = pager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NotePdfEditActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // The root comes back unattached, with no parent layout params, so the caller has to install
    // getRoot().
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NotePdfEditActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent without attaching lets the inflater take layout params from it.
    // The explicit addView then attaches the root, and it needs a non-null parent when
    // attachToParent is true.
    View root = inflater.inflate(NoteLayoutRes.note_pdf_edit_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NotePdfEditActivityBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block and is reported by its id.
    int id;
    // Each lookup sets id first, so a break leaves the id of the failed view for the message. For
    // example, if tvFilter is missing, the message names ViewIds.tvFilter.
    missingId: {
      // The coordinator id has to resolve to a ConstraintLayout, even though the field type name
      // might suggest another container.
      id = ViewIds.coordinator;
      ConstraintLayout coordinator = (ConstraintLayout) rootView.findViewById(id);
      if (coordinator == null) {
        break missingId;
      }

      id = ViewIds.rlEdit;
      LinearLayout rlEdit = (LinearLayout) rootView.findViewById(id);
      if (rlEdit == null) {
        break missingId;
      }

      id = ViewIds.rlPic;
      RelativeLayout rlPic = (RelativeLayout) rootView.findViewById(id);
      if (rlPic == null) {
        break missingId;
      }

      // The recyclerView field is filled from ViewIds.thumb_recycler_view, not from an id named
      // recyclerView, so layout edits have to keep this id.
      id = ViewIds.thumb_recycler_view;
      RecyclerView recyclerView = (RecyclerView) rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = ViewIds.titleBar;
      CommonTitleBar titleBar = (CommonTitleBar) rootView.findViewById(id);
      if (titleBar == null) {
        break missingId;
      }

      id = ViewIds.tvCrop;
      TextView tvCrop = (TextView) rootView.findViewById(id);
      if (tvCrop == null) {
        break missingId;
      }

      id = ViewIds.tvDelete;
      TextView tvDelete = (TextView) rootView.findViewById(id);
      if (tvDelete == null) {
        break missingId;
      }

      id = ViewIds.tvFilter;
      TextView tvFilter = (TextView) rootView.findViewById(id);
      if (tvFilter == null) {
        break missingId;
      }

      id = ViewIds.tvPage;
      TextView tvPage = (TextView) rootView.findViewById(id);
      if (tvPage == null) {
        break missingId;
      }

      id = ViewIds.tvRetake;
      TextView tvRetake = (TextView) rootView.findViewById(id);
      if (tvRetake == null) {
        break missingId;
      }

      id = ViewIds.tvRotate;
      TextView tvRotate = (TextView) rootView.findViewById(id);
      if (tvRotate == null) {
        break missingId;
      }

      // The pager field comes from ViewIds.vpContent and has to be a ViewPager2, or the cast
      // throws.
      id = ViewIds.vpContent;
      ViewPager2 pager = (ViewPager2) rootView.findViewById(id);
      if (pager == null) {
        break missingId;
      }

      // The layout's root must be a LinearLayout, or this cast throws ClassCastException.
      return new NotePdfEditActivityBinding((LinearLayout) rootView, coordinator, rlEdit, rlPic,
          recyclerView, titleBar, tvCrop, tvDelete, tvFilter, tvPage, tvRetake, tvRotate, pager);
    }
    // getResourceName gives the failing view's full resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
