/*
 * Connects the views of the device_a3301_home_fragment layout to typed fields, so callers reach
 * them without their own lookups. inflate builds the view tree and hands it to bind. bind finds
 * each required child by id, checks that it is present, and only then runs the private
 * constructor. A binding therefore exists only when every looked-up child was found, so its public
 * fields need no null checks. getRoot returns the LinearLayout at the top of the tree.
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

public final class DeviceA3301HomeFragmentBinding implements ViewBinding {
  /**
   * The top of the inflated tree; bind casts the passed-in view to LinearLayout, so a layout with
   * another root type fails there with a ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imgSpeaker;

  @NonNull
  public final ImageView ivA3301MultiMode;

  @NonNull
  public final ImageView ivA3301Mute;

  @NonNull
  public final ImageView ivA3301SingleMode;

  @NonNull
  public final SeekBar sbA3301Volume;

  @NonNull
  public final TextView tvA3301MultiMode;

  @NonNull
  public final TextView tvA3301SoundMode;

  @NonNull
  public final TextView tva3301SingleMode;

  private DeviceA3301HomeFragmentBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView imgSpeaker, @NonNull ImageView ivA3301MultiMode,
      @NonNull ImageView ivA3301Mute, @NonNull ImageView ivA3301SingleMode,
      @NonNull LinearLayout llA3301NewVersion, @NonNull SeekBar sbA3301Volume,
      @NonNull TextView tvA3301MultiMode, @NonNull TextView tvA3301SoundMode,
      @NonNull TextView tva3301SingleMode) {
    this.rootView = rootView;
    this.imgSpeaker = imgSpeaker;
    this.ivA3301MultiMode = ivA3301MultiMode;
    this.ivA3301Mute = ivA3301Mute;
    this.ivA3301SingleMode = ivA3301SingleMode;
    this.sbA3301Volume = sbA3301Volume;
    this.tvA3301MultiMode = tvA3301MultiMode;
    this.tvA3301SoundMode = tvA3301SoundMode;
    this.tva3301SingleMode = tva3301SingleMode;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DeviceA3301HomeFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the inflater build the root's layout params
    // from the parent without adding it; attaching is done by hand below.
    View root = inflater.inflate(LayoutIds.device_a3301_home_fragment, parent, false);
    // When attachToParent is true, parent must be non-null, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DeviceA3301HomeFragmentBinding bind(@NonNull View rootView) {
    // Each step stores the id before its lookup, so after a break this still names the first view
    // that was missing.
    int id;
    // The labelled block lets any failed lookup jump straight to the error path below instead of
    // nesting checks; reaching the return means all lookups succeeded.
    missingId: {
      id = ViewIds.imgSpeaker;
      // The cast assumes the layout declares this id on an ImageView; any other widget type there
      // throws ClassCastException.
      ImageView imgSpeaker = (ImageView) rootView.findViewById(id);
      if (imgSpeaker == null) {
        break missingId;
      }

      id = ViewIds.ivA3301MultiMode;
      ImageView ivA3301MultiMode = (ImageView) rootView.findViewById(id);
      if (ivA3301MultiMode == null) {
        break missingId;
      }

      id = ViewIds.ivA3301Mute;
      ImageView ivA3301Mute = (ImageView) rootView.findViewById(id);
      if (ivA3301Mute == null) {
        break missingId;
      }

      id = ViewIds.ivA3301SingleMode;
      ImageView ivA3301SingleMode = (ImageView) rootView.findViewById(id);
      if (ivA3301SingleMode == null) {
        break missingId;
      }

      id = ViewIds.llA3301NewVersion;
      LinearLayout llA3301NewVersion = (LinearLayout) rootView.findViewById(id);
      if (llA3301NewVersion == null) {
        break missingId;
      }

      id = ViewIds.sbA3301Volume;
      SeekBar sbA3301Volume = (SeekBar) rootView.findViewById(id);
      if (sbA3301Volume == null) {
        break missingId;
      }

      id = ViewIds.tvA3301MultiMode;
      TextView tvA3301MultiMode = (TextView) rootView.findViewById(id);
      if (tvA3301MultiMode == null) {
        break missingId;
      }

      id = ViewIds.tvA3301SoundMode;
      TextView tvA3301SoundMode = (TextView) rootView.findViewById(id);
      if (tvA3301SoundMode == null) {
        break missingId;
      }

      id = ViewIds.tva3301SingleMode;
      TextView tva3301SingleMode = (TextView) rootView.findViewById(id);
      if (tva3301SingleMode == null) {
        break missingId;
      }

      return new DeviceA3301HomeFragmentBinding((LinearLayout) rootView, imgSpeaker,
          ivA3301MultiMode, ivA3301Mute, ivA3301SingleMode, llA3301NewVersion, sbA3301Volume,
          tvA3301MultiMode, tvA3301SoundMode, tva3301SingleMode);
    }
    // getResourceName turns the numeric id into its readable resource name; for example, if only
    // ivA3301Mute is missing, id still holds ViewIds.ivA3301Mute and the message names that entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
