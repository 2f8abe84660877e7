/*
 * Binds a Banner and a skip text view from an inflated layout to fields. inflate creates the
 * layout without attaching, optionally adds it to the parent, and calls bind. bind requires three
 * ids, throws NullPointerException naming the first one not found, and keeps two of the found
 * views.
 */
package com.galnolor.device.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.galnolor.device.LayoutIds;
import com.galnolor.device.ViewIds;
import com.youth.banner.Banner;

public final class DeviceA3510GuideActivityBinding implements ViewBinding {
  @NonNull
  public final Banner guideBanner;

  @NonNull
  public final TextView skipText;

  @NonNull
  private final LinearLayout rootView;

  /**
   * tvContent must be passed but is not stored; tvSkip is kept under the name skipText.
   */
  private DeviceA3510GuideActivityBinding(@NonNull LinearLayout rootView,
      @NonNull Banner guideBanner, @NonNull TextView tvContent, @NonNull TextView tvSkip) {
    this.rootView = rootView;
    this.guideBanner = guideBanner;
    this.skipText = tvSkip;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DeviceA3510GuideActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DeviceA3510GuideActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so bind gets the layout's own root; the parent must be non-null when
    // attachToParent is true.
    View root = inflater.inflate(LayoutIds.device_a3510_guide_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DeviceA3510GuideActivityBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the exception can name the first missing view.
    int id;
    missingId: {
      id = ViewIds.bannerGuide;
      Banner guideBanner = rootView.findViewById(id);
      if (guideBanner == null) {
        break missingId;
      }

      // tvContent is required here even though the binding drops it, so a layout without it still
      // fails bind.
      id = ViewIds.tvContent;
      TextView tvContent = rootView.findViewById(id);
      if (tvContent == null) {
        break missingId;
      }

      id = ViewIds.tvSkip;
      TextView tvSkip = rootView.findViewById(id);
      if (tvSkip == null) {
        break missingId;
      }

      return new DeviceA3510GuideActivityBinding((LinearLayout) rootView, guideBanner, tvContent,
          tvSkip);
    }
    // Reached only through a break; the message ends with the full resource name of the first id
    // not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
