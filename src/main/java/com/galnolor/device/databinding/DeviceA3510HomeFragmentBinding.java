/*
 * Binds the views of the device_a3510_home_fragment layout to typed fields so callers can reach
 * them without doing their own lookups. Callers get an instance either from inflate, which
 * inflates the layout and hands the root to bind, or from bind directly on a root that is already
 * inflated. bind looks up each required id in a fixed order. It returns a new instance only when
 * every lookup succeeds, and otherwise throws, naming the first id that was missing. An instance
 * holds nothing beyond the root and the view references fixed at construction.
 */
package com.galnolor.device.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.galnolor.device.LayoutIds;
import com.galnolor.device.ViewIds;

/**
 * Immutable holder: every field is final and set once by the private constructor, so bind is the
 * only way to build an instance.
 */
public final class DeviceA3510HomeFragmentBinding implements ViewBinding {
  /**
   * Held privately and exposed only through getRoot, which the ViewBinding interface requires.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Each public view field is non-null in practice, because bind checks every lookup before it
   * calls the constructor.
   */
  @NonNull
  public final ImageView ivLeftBg;

  @NonNull
  public final ImageView ivModeNoiseBg;

  @NonNull
  public final ImageView ivModeNormalBg;

  @NonNull
  public final ImageView ivModeTransparencyBg;

  @NonNull
  public final ImageView ivRightBg;

  @NonNull
  public final ConstraintLayout layoutSmallMode;

  @NonNull
  public final ConstraintLayout tvEqualizerLay;

  @NonNull
  public final TextView tvEqualizerSign;

  @NonNull
  public final TextView tvEqualizerText;

  @NonNull
  public final TextView tvHigh;

  @NonNull
  public final TextView tvLow;

  @NonNull
  public final TextView tvModeNoise;

  @NonNull
  public final TextView tvModeNormal;

  @NonNull
  public final TextView tvModeNormalSign;

  @NonNull
  public final TextView tvModeTransparency;

  @NonNull
  public final ConstraintLayout tvVoiceToTextLay;

  /**
   * Parameters follow bind's lookup order; the assignments below decide which of the verified
   * views callers can reach.
   */
  private DeviceA3510HomeFragmentBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView equalizerArrow, @NonNull ImageView voiceToTextArrow,
      @NonNull ImageView leftBackground, @NonNull ImageView noiseModeBackground,
      @NonNull ImageView normalModeBackground, @NonNull ImageView transparencyModeBackground,
      @NonNull ImageView rightBackground, @NonNull ConstraintLayout smallModeLayout,
      @NonNull LinearLayout a3301NewVersionLayout, @NonNull ConstraintLayout equalizerLayout,
      @NonNull TextView equalizerSign, @NonNull TextView equalizerText, @NonNull TextView highText,
      @NonNull TextView lowText, @NonNull TextView noiseModeText, @NonNull TextView normalModeText,
      @NonNull TextView normalModeSign, @NonNull TextView transparencyModeText,
      @NonNull TextView voiceToText, @NonNull ConstraintLayout voiceToTextLayout,
      @NonNull TextView voiceToTextSign, @NonNull ConstraintLayout wearMonitorLayout) {
    this.rootView = rootView;
    this.ivLeftBg = leftBackground;
    this.ivModeNoiseBg = noiseModeBackground;
    this.ivModeNormalBg = normalModeBackground;
    this.ivModeTransparencyBg = transparencyModeBackground;
    this.ivRightBg = rightBackground;
    this.layoutSmallMode = smallModeLayout;
    this.tvEqualizerLay = equalizerLayout;
    this.tvEqualizerSign = equalizerSign;
    this.tvEqualizerText = equalizerText;
    this.tvHigh = highText;
    this.tvLow = lowText;
    this.tvModeNoise = noiseModeText;
    this.tvModeNormal = normalModeText;
    this.tvModeNormalSign = normalModeSign;
    this.tvModeTransparency = transparencyModeText;
    this.tvVoiceToTextLay = voiceToTextLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the same LinearLayout passed to bind, whether or not inflate attached it to a
    // parent.
    return rootView;
  }

  @NonNull
  public static DeviceA3510HomeFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false so the parent only supplies layout params and inflate
    // returns the layout's own root. With attachToRoot true, inflate would return the parent
    // instead, and bind would search the wrong view.
    View root = inflater.inflate(LayoutIds.device_a3510_home_fragment, parent, false);
    if (attachToParent) {
      // Happens before bind, but bind searches only root's own subtree, so attaching does not
      // change what it finds.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DeviceA3510HomeFragmentBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its resource name.
    int id;
    // Labeled block: each failed lookup breaks out past the return to the throw below, with id
    // still holding the id that failed.
    missingId: {
      // Lookup order decides which id is reported when several are missing. If both ivLeftBg and
      // tvHigh are absent, the break happens at ivLeftBg first, and that is the name thrown.
      id = ViewIds.imEqualizerArrow;
      ImageView equalizerArrow = rootView.findViewById(id);
      if (equalizerArrow == null) {
        break missingId;
      }

      id = ViewIds.imVoiceToTextArrow;
      ImageView voiceToTextArrow = rootView.findViewById(id);
      if (voiceToTextArrow == null) {
        break missingId;
      }

      id = ViewIds.ivLeftBg;
      ImageView leftBackground = rootView.findViewById(id);
      if (leftBackground == null) {
        break missingId;
      }

      id = ViewIds.ivModeNoiseBg;
      ImageView noiseModeBackground = rootView.findViewById(id);
      if (noiseModeBackground == null) {
        break missingId;
      }

      id = ViewIds.ivModeNormalBg;
      ImageView normalModeBackground = rootView.findViewById(id);
      if (normalModeBackground == null) {
        break missingId;
      }

      id = ViewIds.ivModeTransparencyBg;
      ImageView transparencyModeBackground = rootView.findViewById(id);
      if (transparencyModeBackground == null) {
        break missingId;
      }

      id = ViewIds.ivRightBg;
      ImageView rightBackground = rootView.findViewById(id);
      if (rightBackground == null) {
        break missingId;
      }

      id = ViewIds.layoutSmallMode;
      ConstraintLayout smallModeLayout = rootView.findViewById(id);
      if (smallModeLayout == null) {
        break missingId;
      }

      // Required like every other lookup; a layout without this id makes bind throw at this point.
      id = ViewIds.llA3301NewVersion;
      LinearLayout a3301NewVersion = rootView.findViewById(id);
      if (a3301NewVersion == null) {
        break missingId;
      }

      id = ViewIds.tvEqualizerLay;
      ConstraintLayout equalizerLayout = rootView.findViewById(id);
      if (equalizerLayout == null) {
        break missingId;
      }

      id = ViewIds.tvEqualizerSign;
      TextView equalizerSign = rootView.findViewById(id);
      if (equalizerSign == null) {
        break missingId;
      }

      id = ViewIds.tvEqualizerText;
      TextView equalizerText = rootView.findViewById(id);
      if (equalizerText == null) {
        break missingId;
      }

      id = ViewIds.tvHigh;
      TextView highText = rootView.findViewById(id);
      if (highText == null) {
        break missingId;
      }

      id = ViewIds.tvLow;
      TextView lowText = rootView.findViewById(id);
      if (lowText == null) {
        break missingId;
      }

      id = ViewIds.tvModeNoise;
      TextView noiseModeText = rootView.findViewById(id);
      if (noiseModeText == null) {
        break missingId;
      }

      id = ViewIds.tvModeNormal;
      TextView normalModeText = rootView.findViewById(id);
      if (normalModeText == null) {
        break missingId;
      }

      id = ViewIds.tvModeNormalSign;
      TextView normalModeSign = rootView.findViewById(id);
      if (normalModeSign == null) {
        break missingId;
      }

      id = ViewIds.tvModeTransparency;
      TextView transparencyModeText = rootView.findViewById(id);
      if (transparencyModeText == null) {
        break missingId;
      }

      id = ViewIds.tvVoiceToText;
      TextView voiceToText = rootView.findViewById(id);
      if (voiceToText == null) {
        break missingId;
      }

      id = ViewIds.tvVoiceToTextLay;
      ConstraintLayout voiceToTextLayout = rootView.findViewById(id);
      if (voiceToTextLayout == null) {
        break missingId;
      }

      id = ViewIds.tvVoiceToTextSign;
      TextView voiceToTextSign = rootView.findViewById(id);
      if (voiceToTextSign == null) {
        break missingId;
      }

      id = ViewIds.wearMonitorLay;
      ConstraintLayout wearMonitorLayout = rootView.findViewById(id);
      if (wearMonitorLayout == null) {
        break missingId;
      }

      // Reached only when every lookup above succeeded; the cast requires the root to be a
      // LinearLayout and throws ClassCastException otherwise.
      return new DeviceA3510HomeFragmentBinding((LinearLayout) rootView, equalizerArrow,
          voiceToTextArrow, leftBackground, noiseModeBackground, normalModeBackground,
          transparencyModeBackground, rightBackground, smallModeLayout, a3301NewVersion,
          equalizerLayout, equalizerSign, equalizerText, highText, lowText, noiseModeText,
          normalModeText, normalModeSign, transparencyModeText, voiceToText, voiceToTextLayout,
          voiceToTextSign, wearMonitorLayout);
    }
    // getResourceName gives the package:type/entry form, so a missing tvHigh is reported as the
    // entry tvHigh with its package and type prefixed. It throws Resources.NotFoundException
    // instead if id is not a valid resource.
    String missingId = rootView.getResources().getResourceName(id);
    // The exception carries the missing view's name, and callers never receive a partly built
    // binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
