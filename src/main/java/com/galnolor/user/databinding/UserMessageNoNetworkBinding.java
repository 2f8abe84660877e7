package com.galnolor.user.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.galnolor.user.UserViewIds;

/**
 * View shown for the no-network message state. Instances come only from bind, applied to an
 * existing view.
 */
public final class UserMessageNoNetworkBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView btnRetry;

  @NonNull
  public final LinearLayout llCommonNoNetwork;

  @NonNull
  public final TextView tvNoNetWorkConnect;

  private UserMessageNoNetworkBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivMessageNetRefresh, @NonNull LinearLayout llCommonNoNetwork,
      @NonNull TextView tvNoNetWorkConnect) {
    this.rootView = rootView;
    this.btnRetry = ivMessageNetRefresh;
    this.llCommonNoNetwork = llCommonNoNetwork;
    this.tvNoNetWorkConnect = tvNoNetWorkConnect;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UserMessageNoNetworkBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the one that was not found.
    int id;
    // Stops at the first null lookup and reports that id.
    missingId: {
      id = UserViewIds.ivMessageNetRefresh;
      ImageView ivMessageNetRefresh = rootView.findViewById(id);
      if (ivMessageNetRefresh == null) {
        break missingId;
      }

      // llCommonNoNetwork is the root itself rather than a looked-up child, so it and getRoot() are
      // the same view. The cast throws if the root is not a LinearLayout.
      LinearLayout llCommonNoNetwork = (LinearLayout) rootView;

      id = UserViewIds.tvNoNetWorkConnect;
      TextView tvNoNetWorkConnect = rootView.findViewById(id);
      if (tvNoNetWorkConnect == null) {
        break missingId;
      }

      return new UserMessageNoNetworkBinding((LinearLayout) rootView, ivMessageNetRefresh,
          llCommonNoNetwork, tvNoNetWorkConnect);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
