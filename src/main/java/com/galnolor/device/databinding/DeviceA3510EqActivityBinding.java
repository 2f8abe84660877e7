/*
 * Binds child views of an inflated layout to fields, requiring seven views but keeping five.
 * inflate creates the layout without attaching, optionally adds it to the parent, and calls bind.
 * bind searches each id in a fixed order and throws NullPointerException naming the first id not
 * found; otherwise it builds the binding from the LinearLayout root.
 */
package com.galnolor.device.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.galnolor.common.widget.CommonTitleBar;
import com.galnolor.device.LayoutIds;
import com.galnolor.device.ViewIds;

public final class DeviceA3510EqActivityBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout customEqLayout;

  @NonNull
  public final RecyclerView defEqList;

  @NonNull
  public final ImageView customSelectIcon;

  @NonNull
  public final CommonTitleBar titleBar;

  @NonNull
  public final TextView editText;

  @NonNull
  private final LinearLayout rootView;

  /**
   * deviceTextview2 and tvCustomEQ are accepted but not stored, and the view passed as tvEdit is
   * kept as editText.
   */
  private DeviceA3510EqActivityBinding(@NonNull LinearLayout rootView,
      @NonNull ConstraintLayout customEqLayout, @NonNull RecyclerView defEqList,
      @NonNull TextView deviceTextview2, @NonNull ImageView customSelectIcon,
      @NonNull CommonTitleBar titleBar, @NonNull TextView tvCustomEQ, @NonNull TextView tvEdit) {
    this.rootView = rootView;
    this.customEqLayout = customEqLayout;
    this.defEqList = defEqList;
    this.customSelectIcon = customSelectIcon;
    this.titleBar = titleBar;
    this.editText = tvEdit;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DeviceA3510EqActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DeviceA3510EqActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that the inflated root, not the parent, reaches bind; a true
    // attachToParent needs a non-null parent for addView.
    View root = inflater.inflate(LayoutIds.device_a3510_eq_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Example: if ViewIds.device_textview2 is absent, the first two lookups succeed and the third
   * breaks out with id holding that id. The exception names it even though the view would not be
   * stored.
   */
  @NonNull
  public static DeviceA3510EqActivityBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the exception can name the first missing view.
    int id;
    missingId: {
      id = ViewIds.clCustomEQ;
      ConstraintLayout customEqLayout = rootView.findViewById(id);
      if (customEqLayout == null) {
        break missingId;
      }

      id = ViewIds.defEqRecyclerview;
      RecyclerView defEqList = rootView.findViewById(id);
      if (defEqList == null) {
        break missingId;
      }

      // Required for bind to succeed although the binding keeps no reference to it; tvCustomEQ
      // below is handled the same way.
      id = ViewIds.device_textview2;
      TextView deviceTextview2 = rootView.findViewById(id);
      if (deviceTextview2 == null) {
        break missingId;
      }

      id = ViewIds.imgCustomSelect;
      ImageView customSelectIcon = rootView.findViewById(id);
      if (customSelectIcon == null) {
        break missingId;
      }

      id = ViewIds.titleBar;
      CommonTitleBar titleBar = rootView.findViewById(id);
      if (titleBar == null) {
        break missingId;
      }

      id = ViewIds.tvCustomEQ;
      TextView tvCustomEQ = rootView.findViewById(id);
      if (tvCustomEQ == null) {
        break missingId;
      }

      id = ViewIds.tvEdit;
      TextView tvEdit = rootView.findViewById(id);
      if (tvEdit == null) {
        break missingId;
      }

      // Argument order must match the constructor. The three TextView parameters share a type, so
      // a swapped pair would compile and store the wrong view as editText.
      return new DeviceA3510EqActivityBinding((LinearLayout) rootView, customEqLayout, defEqList,
          deviceTextview2, customSelectIcon, titleBar, tvCustomEQ, tvEdit);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
