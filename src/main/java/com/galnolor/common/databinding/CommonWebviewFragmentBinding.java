/*
 * Binding for a web view fragment layout. inflate builds the layout, and bind finds the inner
 * LinearLayout and the error TextView by id, throwing NullPointerException with the missing view's
 * resource name if either lookup fails. The binding keeps the RelativeLayout root and exposes both
 * children as final fields, so fragment code can reach them without further lookups.
 */
package com.galnolor.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.galnolor.common.LayoutIds;
import com.galnolor.common.ViewIds;

public final class CommonWebviewFragmentBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout commonWfRootLay;

  @NonNull
  public final TextView tvError;

  private CommonWebviewFragmentBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout commonWfRootLay, @NonNull TextView tvError) {
    this.rootView = rootView;
    this.commonWfRootLay = commonWfRootLay;
    this.tvError = tvError;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CommonWebviewFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params; when attachToParent is true the root is added by
    // hand, so parent must be non-null.
    View root = inflater.inflate(LayoutIds.common_webview_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommonWebviewFragmentBinding bind(@NonNull View rootView) {
    // A missing view leaves the block and is reported by its id below.
    int id;
    missingId: {
      id = ViewIds.common_wf_root_lay;
      LinearLayout commonWfRootLay = rootView.findViewById(id);
      if (commonWfRootLay == null) {
        break missingId;
      }

      // Checked after common_wf_root_lay, so the message names the first view found absent.
      id = ViewIds.tvError;
      TextView tvError = rootView.findViewById(id);
      if (tvError == null) {
        break missingId;
      }

      // A root that is not a RelativeLayout throws ClassCastException.
      return new CommonWebviewFragmentBinding((RelativeLayout) rootView, commonWfRootLay, tvError);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
  }
}
