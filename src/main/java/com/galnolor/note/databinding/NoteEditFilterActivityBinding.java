/*
 * Binds a layout's filter list, three images, a Switch and a title bar into final fields. inflate
 * builds the tree from its layout resource and passes the root to bind. bind checks seven IDs in
 * order and throws, naming the first missing one; otherwise it constructs the binding. The root
 * must be a RelativeLayout.
 */
package com.galnolor.note.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Switch;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.galnolor.common.widget.CommonTitleBar;
import com.galnolor.note.ViewIds;
import com.galnolor.note.NoteLayoutRes;
import com.lihang.ShadowLayout;

public final class NoteEditFilterActivityBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Looked up under ViewIds.filterRecyclerView, not an ID that matches the field name.
   */
  @NonNull
  public final RecyclerView filterList;

  @NonNull
  public final ImageView cancelImage;

  @NonNull
  public final ImageView confirmImage;

  /**
   * Filled from ViewIds.imgFilter; the constructor receives it as filterImage.
   */
  @NonNull
  public final ImageView imgFilter;

  /**
   * An android.widget.Switch from ViewIds.switchFilter; bind looks it up after slBottom and before
   * titleBar.
   */
  @NonNull
  public final Switch switchFilter;

  @NonNull
  public final CommonTitleBar titleBar;

  /**
   * Private; bind passes the views in its lookup order, so reordering lookups means reordering
   * these arguments too.
   */
  private NoteEditFilterActivityBinding(@NonNull RelativeLayout rootView,
      @NonNull RecyclerView filterList, @NonNull ImageView cancelImage,
      @NonNull ImageView confirmImage, @NonNull ImageView filterImage,
      @NonNull ShadowLayout bottomShadowLayout, @NonNull Switch filterSwitch,
      @NonNull CommonTitleBar titleBar) {
    this.rootView = rootView;
    this.filterList = filterList;
    this.cancelImage = cancelImage;
    this.confirmImage = confirmImage;
    this.imgFilter = filterImage;
    this.switchFilter = filterSwitch;
    this.titleBar = titleBar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NoteEditFilterActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater never attaches the root; a true attachToParent adds it afterwards and then
   * requires a non-null parent.
   */
  @NonNull
  public static NoteEditFilterActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(NoteLayoutRes.note_edit_filter_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NoteEditFilterActivityBinding bind(@NonNull View rootView) {
    // Stops at the first required view that is missing and reports its resource name.
    int id;
    // id is reassigned before every lookup, so after a break it names the absent view. For
    // example, a missing Switch leaves id equal to ViewIds.switchFilter.
    missingId: {
      id = ViewIds.filterRecyclerView;
      RecyclerView filterList = rootView.findViewById(id);
      if (filterList == null) {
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

      id = ViewIds.imgFilter;
      ImageView filterImage = rootView.findViewById(id);
      if (filterImage == null) {
        break missingId;
      }

      // Required even though only the listed fields are exposed: if it is absent, bind throws
      // here.
      id = ViewIds.slBottom;
      ShadowLayout bottomShadowLayout = rootView.findViewById(id);
      if (bottomShadowLayout == null) {
        break missingId;
      }

      id = ViewIds.switchFilter;
      Switch filterSwitch = rootView.findViewById(id);
      if (filterSwitch == null) {
        break missingId;
      }

      id = ViewIds.titleBar;
      CommonTitleBar titleBar = rootView.findViewById(id);
      if (titleBar == null) {
        break missingId;
      }

      // Reached only when all seven lookups succeed; the RelativeLayout cast can still throw
      // ClassCastException.
      return new NoteEditFilterActivityBinding((RelativeLayout) rootView, filterList, cancelImage,
          confirmImage, filterImage, bottomShadowLayout, filterSwitch, titleBar);
    }
    // Resolves the failing ID to its package:type/name string; an unnamed ID makes this throw
    // Resources.NotFoundException.
    String missingId = rootView.getResources().getResourceName(id);
    // The message is the fixed prefix followed by that resource name, such as the switchFilter
    // name when the Switch is missing.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
