/*
 * Turns the notification layout into a typed binding whose fields give direct access to seven
 * views, one of them an included block wrapped in its own binding. inflate creates the view tree
 * with the parent used only for layout parameters, optionally attaches it, and passes it to bind.
 * bind finds each view by ID in a fixed order and either builds the binding or throws, naming the
 * first absent ID.
 */
package com.galnolor.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import android.widget.LinearLayout;
import android.widget.TextView;

import com.galnolor.common.widget.CommonTitleBar;
import com.galnolor.user.R;
import com.galnolor.user.UserViewIds;
import com.galnolor.user.LayoutIds;
import com.google.android.material.tabs.TabLayout;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

/**
 * Binding for the messages tab (the tab strip tlNotify over the pager vpNotify) and for the message
 * list screen (titleBar, tvTitle, the list rvHasMessage, the empty hint llNoMessage and the
 * no-network view noNetWork).
 */
public final class UserNotificationActivityBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final TabLayout tlNotify;

  @NonNull
  public final ViewPager vpNotify;

  @NonNull
  public final CommonTitleBar titleBar;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final LinearLayout llNoMessage;

  /**
   * Holds the binding of the included block, made by UserMessageNoNetworkBinding.bind on the view
   * found under noNetWork, rather than the raw View.
   */
  @NonNull
  public final UserMessageNoNetworkBinding noNetWork;

  @NonNull
  public final XRecyclerView rvHasMessage;

  private UserNotificationActivityBinding(@NonNull ConstraintLayout root,
      @NonNull TabLayout tlNotify, @NonNull ViewPager vpNotify, @NonNull CommonTitleBar titleBar,
      @NonNull TextView tvTitle, @NonNull LinearLayout llNoMessage,
      @NonNull UserMessageNoNetworkBinding noNetWork, @NonNull XRecyclerView rvHasMessage) {
    this.root = root;
    this.tlNotify = tlNotify;
    this.vpNotify = vpNotify;
    this.titleBar = titleBar;
    this.tvTitle = tvTitle;
    this.llNoMessage = llNoMessage;
    this.noNetWork = noNetWork;
    this.rvHasMessage = rvHasMessage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static UserNotificationActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so parent only shapes LayoutParams; when attachToParent is true, parent
    // must be non-null because addView is called on it.
    View root = inflater.inflate(LayoutIds.user_notification_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UserNotificationActivityBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one is reported by its resource name.
    int id;
    missingId: {
      id = UserViewIds.tlNotify;
      TabLayout tlNotify = rootView.findViewById(id);
      if (tlNotify == null) {
        break missingId;
      }

      id = UserViewIds.vpNotify;
      ViewPager vpNotify = rootView.findViewById(id);
      if (vpNotify == null) {
        break missingId;
      }

      id = UserViewIds.titleBar;
      CommonTitleBar titleBar = rootView.findViewById(id);
      if (titleBar == null) {
        break missingId;
      }

      id = UserViewIds.tvTitle;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // This ID and rvHasMessage's come from R.id while the rest come from UserViewIds; both must
      // name views inside this layout for bind to succeed.
      id = R.id.llNoMessage;
      LinearLayout llNoMessage = rootView.findViewById(id);
      if (llNoMessage == null) {
        break missingId;
      }

      id = UserViewIds.noNetWork;
      View noNetWork = rootView.findViewById(id);
      if (noNetWork == null) {
        break missingId;
      }
      // The include is bound as soon as it is found, before the rvHasMessage lookup, so this call
      // runs even when that later lookup fails.
      UserMessageNoNetworkBinding binding_noNetWork = UserMessageNoNetworkBinding.bind(noNetWork);

      id = R.id.rvHasMessage;
      XRecyclerView rvHasMessage = rootView.findViewById(id);
      if (rvHasMessage == null) {
        break missingId;
      }

      // Casting requires the layout's root element to be a ConstraintLayout, or a
      // ClassCastException is thrown here.
      return new UserNotificationActivityBinding((ConstraintLayout) rootView, tlNotify, vpNotify,
          titleBar, tvTitle, llNoMessage, binding_noNetWork, rvHasMessage);
    }
    // id holds the last ID assigned before the break; e.g. if llNoMessage is missing, the message
    // names it even when rvHasMessage is also missing, because the block exits at the first null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
