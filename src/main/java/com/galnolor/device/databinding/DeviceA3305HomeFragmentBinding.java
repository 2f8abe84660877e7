/*
 * Connects views of the device_a3305_home_fragment layout to typed public fields. inflate builds
 * the tree without letting the inflater attach it, adds it to the parent when asked, and hands it
 * to bind. bind looks up fourteen child ids in a fixed order, stops at the first missing one and
 * throws with its resource name. Otherwise it runs the private constructor, so a returned binding
 * never has an empty field. getRoot exposes the LinearLayout at the top.
 */
package com.galnolor.device.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.galnolor.device.LayoutIds;
import com.galnolor.device.ViewIds;

public final class DeviceA3305HomeFragmentBinding implements ViewBinding {
  /**
   * Set from the view passed to bind and cast to LinearLayout, so the layout must have a
   * LinearLayout at its root.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imgLive;

  @NonNull
  public final ImageView imgMeeting;

  @NonNull
  public final ImageView imgMute;

  @NonNull
  public final ImageView imgSpeaker;

  @NonNull
  public final ImageView imgVip;

  @NonNull
  public final SeekBar sbVolume;

  @NonNull
  public final TextView tvA3305DeviceMode;

  @NonNull
  public final TextView tvA3305LiveStreaming;

  @NonNull
  public final TextView tvA3305MeetingMode;

  @NonNull
  public final TextView tvA3305VipMode;

  /**
   * Holds an ImageView; bind casts the view under this id to ImageView, so any other widget type
   * in the layout would throw ClassCastException.
   */
  @NonNull
  public final ImageView tvModeQuestion;

  /**
   * Only bind calls this, after every argument has passed its null check.
   */
  private DeviceA3305HomeFragmentBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView imgLive, @NonNull ImageView imgMeeting, @NonNull ImageView imgMute,
      @NonNull ImageView imgSpeaker, @NonNull ImageView imgVip, @NonNull LinearLayout llLive,
      @NonNull LinearLayout llMeeting, @NonNull LinearLayout llVIP, @NonNull SeekBar sbVolume,
      @NonNull TextView tvA3305DeviceMode, @NonNull TextView tvA3305LiveStreaming,
      @NonNull TextView tvA3305MeetingMode, @NonNull TextView tvA3305VipMode,
      @NonNull ImageView tvModeQuestion) {
    this.rootView = rootView;
    this.imgLive = imgLive;
    this.imgMeeting = imgMeeting;
    this.imgMute = imgMute;
    this.imgSpeaker = imgSpeaker;
    this.imgVip = imgVip;
    this.sbVolume = sbVolume;
    this.tvA3305DeviceMode = tvA3305DeviceMode;
    this.tvA3305LiveStreaming = tvA3305LiveStreaming;
    this.tvA3305MeetingMode = tvA3305MeetingMode;
    this.tvA3305VipMode = tvA3305VipMode;
    this.tvModeQuestion = tvModeQuestion;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DeviceA3305HomeFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false lets the inflater build layout params from the parent,
    // leaving attaching to the step below.
    View root = inflater.inflate(LayoutIds.device_a3305_home_fragment, parent, false);
    // parent must be non-null here when attachToParent is true, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DeviceA3305HomeFragmentBinding bind(@NonNull View rootView) {
    // Updated before every lookup, so on a break it names the first view that was not found.
    int id;
    // A labelled block: break jumps to the error path, and falling through to the return means all
    // fourteen views were found.
    missingId: {
      id = ViewIds.imgLive;
      ImageView imgLive = (ImageView) rootView.findViewById(id);
      if (imgLive == null) {
        break missingId;
      }

      id = ViewIds.imgMeeting;
      ImageView imgMeeting = (ImageView) rootView.findViewById(id);
      if (imgMeeting == null) {
        break missingId;
      }

      id = ViewIds.imgMute;
      ImageView imgMute = (ImageView) rootView.findViewById(id);
      if (imgMute == null) {
        break missingId;
      }

      id = ViewIds.imgSpeaker;
      ImageView imgSpeaker = (ImageView) rootView.findViewById(id);
      if (imgSpeaker == null) {
        break missingId;
      }

      id = ViewIds.imgVip;
      ImageView imgVip = (ImageView) rootView.findViewById(id);
      if (imgVip == null) {
        break missingId;
      }

      id = ViewIds.llLive;
      LinearLayout llLive = (LinearLayout) rootView.findViewById(id);
      if (llLive == null) {
        break missingId;
      }

      id = ViewIds.llMeeting;
      LinearLayout llMeeting = (LinearLayout) rootView.findViewById(id);
      if (llMeeting == null) {
        break missingId;
      }

      id = ViewIds.llVIP;
      LinearLayout llVIP = (LinearLayout) rootView.findViewById(id);
      if (llVIP == null) {
        break missingId;
      }

      id = ViewIds.sbVolume;
      SeekBar sbVolume = (SeekBar) rootView.findViewById(id);
      if (sbVolume == null) {
        break missingId;
      }

      id = ViewIds.tvA3305DeviceMode;
      TextView tvA3305DeviceMode = (TextView) rootView.findViewById(id);
      if (tvA3305DeviceMode == null) {
        break missingId;
      }

      id = ViewIds.tvA3305LiveStreaming;
      TextView tvA3305LiveStreaming = (TextView) rootView.findViewById(id);
      if (tvA3305LiveStreaming == null) {
        break missingId;
      }

      id = ViewIds.tvA3305MeetingMode;
      TextView tvA3305MeetingMode = (TextView) rootView.findViewById(id);
      if (tvA3305MeetingMode == null) {
        break missingId;
      }

      id = ViewIds.tvA3305VipMode;
      TextView tvA3305VipMode = (TextView) rootView.findViewById(id);
      if (tvA3305VipMode == null) {
        break missingId;
      }

      // Last lookup; the view is cast to ImageView, matching the field type.
      id = ViewIds.tvModeQuestion;
      ImageView tvModeQuestion = (ImageView) rootView.findViewById(id);
      if (tvModeQuestion == null) {
        break missingId;
      }

      return new DeviceA3305HomeFragmentBinding((LinearLayout) rootView, imgLive, imgMeeting, imgMute,
          imgSpeaker, imgVip, llLive, llMeeting, llVIP, sbVolume, tvA3305DeviceMode,
          tvA3305LiveStreaming, tvA3305MeetingMode, tvA3305VipMode, tvModeQuestion);
    }
    // Example: with imgLive and imgMeeting found but imgMute missing, the checks stop at the third
    // step, id holds ViewIds.imgMute and the exception text ends with that resource's name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
