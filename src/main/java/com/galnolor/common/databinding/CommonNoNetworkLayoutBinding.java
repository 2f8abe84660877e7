/*
 * Binding for a no-network layout. bind requires the refresh ImageView to be present and otherwise
 * throws NullPointerException naming its id. The binding exposes only the root LinearLayout.
 */
package com.galnolor.common.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.galnolor.common.ViewIds;

public final class CommonNoNetworkLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private CommonNoNetworkLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivNetRefresh) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CommonNoNetworkLayoutBinding bind(@NonNull View rootView) {
    // A missing view leaves the block and is reported by its id below.
    int id;
    missingId: {
      id = ViewIds.ivNetRefresh;
      ImageView ivNetRefresh = rootView.findViewById(id);
      if (ivNetRefresh == null) {
        break missingId;
      }

      // The cast assumes the layout root is a LinearLayout; any other type throws
      // ClassCastException.
      return new CommonNoNetworkLayoutBinding((LinearLayout) rootView, ivNetRefresh);
    }
    // Reached only when the ivNetRefresh lookup returns null.
    throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
  }
}
