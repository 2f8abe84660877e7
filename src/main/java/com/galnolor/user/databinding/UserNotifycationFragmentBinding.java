/*
 * Binds a layout whose ConstraintLayout root holds an included no-network block and an
 * XRecyclerView list. inflate creates the tree, attaching it to parent only when asked, and always
 * hands it to bind. bind finds the include, wraps it in UserMessageNoNetworkBinding, then finds
 * the list and constructs the binding, throwing with the resource name of the first ID it cannot
 * find.
 */
package com.galnolor.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.galnolor.user.UserViewIds;
import com.galnolor.user.LayoutIds;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

public final class UserNotifycationFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final UserMessageNoNetworkBinding icNoNetwork;

  @NonNull
  public final XRecyclerView rvUserMessage;

  private UserNotifycationFragmentBinding(@NonNull ConstraintLayout root,
      @NonNull UserMessageNoNetworkBinding icNoNetwork, @NonNull XRecyclerView rvUserMessage) {
    this.root = root;
    this.icNoNetwork = icNoNetwork;
    this.rvUserMessage = rvUserMessage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static UserNotifycationFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form with no parent and no attachment; the caller is responsible for adding the
    // returned root to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UserNotifycationFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(LayoutIds.user_notifycation_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UserNotifycationFragmentBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one is reported by its resource name.
    int id;
    missingId: {
      id = UserViewIds.icNoNetwork;
      View icNoNetwork = rootView.findViewById(id);
      if (icNoNetwork == null) {
        break missingId;
      }
      // Wrapped right after it is found, so UserMessageNoNetworkBinding.bind runs before the
      // rvUserMessage check and is not skipped when that list is absent.
      UserMessageNoNetworkBinding noNetworkBinding = UserMessageNoNetworkBinding.bind(icNoNetwork);

      id = UserViewIds.rvUserMessage;
      XRecyclerView rvUserMessage = rootView.findViewById(id);
      if (rvUserMessage == null) {
        break missingId;
      }

      return new UserNotifycationFragmentBinding((ConstraintLayout) rootView, noNetworkBinding,
          rvUserMessage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
