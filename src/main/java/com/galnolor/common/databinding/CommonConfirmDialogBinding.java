/*
 * View binding for a confirm dialog layout. inflate builds the layout and bind looks up the title,
 * content, sub-content and two action TextViews by id, failing at once if any is absent. The
 * binding keeps the root LinearLayout and exposes the five TextViews as final fields, so dialog
 * code can set text and clicks without repeating the lookups.
 */
package com.galnolor.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.galnolor.common.LayoutIds;
import com.galnolor.common.ViewIds;

public final class CommonConfirmDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView stNegative;

  @NonNull
  public final TextView stPositive;

  @NonNull
  public final TextView subContent;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvTitle;

  private CommonConfirmDialogBinding(@NonNull LinearLayout rootView,
      @NonNull TextView stNegative, @NonNull TextView stPositive, @NonNull TextView subContent,
      @NonNull TextView tvContent, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.stNegative = stNegative;
    this.stPositive = stPositive;
    this.subContent = subContent;
    this.tvContent = tvContent;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CommonConfirmDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching gives the root the parent's layout params;
    // attaching is then done by hand. attachToParent true with a null parent throws
    // NullPointerException.
    View root = inflater.inflate(LayoutIds.common_confirm_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommonConfirmDialogBinding bind(@NonNull View rootView) {
    // A missing view leaves the block and is reported by its id below.
    int id;
    missingId: {
      id = ViewIds.st_negative;
      TextView stNegative = rootView.findViewById(id);
      if (stNegative == null) {
        break missingId;
      }

      id = ViewIds.st_positive;
      TextView stPositive = rootView.findViewById(id);
      if (stPositive == null) {
        break missingId;
      }

      id = ViewIds.sub_content;
      TextView subContent = rootView.findViewById(id);
      if (subContent == null) {
        break missingId;
      }

      id = ViewIds.tv_content;
      TextView tvContent = rootView.findViewById(id);
      if (tvContent == null) {
        break missingId;
      }

      id = ViewIds.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast assumes the layout root is a LinearLayout; any other root type throws
      // ClassCastException.
      return new CommonConfirmDialogBinding((LinearLayout) rootView, stNegative, stPositive,
          subContent, tvContent, tvTitle);
    }
    // Reached only through a break; getResourceName turns the last id tried into a readable name
    // for the message.
    throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
  }
}
