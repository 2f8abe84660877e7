/*
 * Binds the children of a RelativeLayout-rooted layout, among them a ShadowLayout, a FrameLayout,
 * a divider View, a CommonTitleBar, three TextViews, a ScrollWebView and an error TextView. Both
 * inflate overloads build the tree and pass its root to bind. bind resolves all nine ids in a
 * fixed order and constructs the binding only when none is missing. The first absent id ends the
 * lookups, and its resource name goes into a NullPointerException.
 */
package com.galnolor.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.galnolor.common.widget.CommonTitleBar;
import com.galnolor.common.widget.ScrollWebView;
import com.galnolor.user.LayoutIds;
import com.galnolor.user.UserViewIds;
import com.lihang.ShadowLayout;

public final class UserHelpActivityBinding implements ViewBinding {
  /**
   * The view that was handed to bind, cast to RelativeLayout; getRoot returns this same object.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout flVideo;

  @NonNull
  public final View helpLiveChatDivider;

  @NonNull
  public final CommonTitleBar titleBar;

  @NonNull
  public final TextView tvHelpFeedback;

  @NonNull
  public final TextView tvHelpLiveChat;

  @NonNull
  public final TextView tvHelpPhone;

  @NonNull
  public final ScrollWebView userHelpWebview;

  @NonNull
  public final TextView webviewError;

  /**
   * Called only from bind once all nine lookups succeed, so every field assigned here holds a
   * non-null view.
   */
  private UserHelpActivityBinding(@NonNull RelativeLayout rootView,
      @NonNull ShadowLayout bottomBar, @NonNull FrameLayout flVideo, @NonNull View helpLiveChatDivider,
      @NonNull CommonTitleBar titleBar, @NonNull TextView tvHelpFeedback,
      @NonNull TextView tvHelpLiveChat, @NonNull TextView tvHelpPhone,
      @NonNull ScrollWebView userHelpWebview, @NonNull TextView webviewError) {
    this.rootView = rootView;
    this.flVideo = flVideo;
    this.helpLiveChatDivider = helpLiveChatDivider;
    this.titleBar = titleBar;
    this.tvHelpFeedback = tvHelpFeedback;
    this.tvHelpLiveChat = tvHelpLiveChat;
    this.tvHelpPhone = tvHelpPhone;
    this.userHelpWebview = userHelpWebview;
    this.webviewError = webviewError;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UserHelpActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater builds no LayoutParams from the root's layout attributes, and
    // the result is not attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UserHelpActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that the returned View is the inflated root itself; the optional
    // attach is done manually afterwards.
    View root = inflater.inflate(LayoutIds.user_help_activity, parent, false);
    // parent is dereferenced here without a check, so attachToParent true requires a non-null
    // parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UserHelpActivityBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the one that was not found.
    int id;
    // The ShadowLayout under UserViewIds.bottom_bar is checked first, so a layout lacking both it
    // and flVideo reports only bottom_bar, because the break skips every later lookup.
    missingId: {
      id = UserViewIds.bottom_bar;
      ShadowLayout bottomBar = rootView.findViewById(id);
      if (bottomBar == null) {
        break missingId;
      }

      id = UserViewIds.flVideo;
      FrameLayout flVideo = rootView.findViewById(id);
      if (flVideo == null) {
        break missingId;
      }

      id = UserViewIds.helpLiveChatDivider;
      View helpLiveChatDivider = rootView.findViewById(id);
      if (helpLiveChatDivider == null) {
        break missingId;
      }

      id = UserViewIds.titleBar;
      CommonTitleBar titleBar = rootView.findViewById(id);
      if (titleBar == null) {
        break missingId;
      }

      id = UserViewIds.tvHelpFeedback;
      TextView tvHelpFeedback = rootView.findViewById(id);
      if (tvHelpFeedback == null) {
        break missingId;
      }

      id = UserViewIds.tvHelpLiveChat;
      TextView tvHelpLiveChat = rootView.findViewById(id);
      if (tvHelpLiveChat == null) {
        break missingId;
      }

      id = UserViewIds.tvHelpPhone;
      TextView tvHelpPhone = rootView.findViewById(id);
      if (tvHelpPhone == null) {
        break missingId;
      }

      id = UserViewIds.userHelpWebview;
      ScrollWebView userHelpWebview = rootView.findViewById(id);
      if (userHelpWebview == null) {
        break missingId;
      }

      id = UserViewIds.webview_error;
      TextView webviewError = rootView.findViewById(id);
      if (webviewError == null) {
        break missingId;
      }

      // Reached only when all lookups succeeded; the cast throws ClassCastException if the root is
      // not a RelativeLayout.
      return new UserHelpActivityBinding((RelativeLayout) rootView, bottomBar, flVideo,
          helpLiveChatDivider, titleBar, tvHelpFeedback, tvHelpLiveChat, tvHelpPhone,
          userHelpWebview, webviewError);
    }
    // This line is reached only through a break, so id is always the one that was searched for and
    // not found; getResourceName turns it into the readable name used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
