/*
 * Binds the device testing screen layout, whose root is a LinearLayout holding two seek bars, a
 * title bar, a scrolling container, two text views and two volume level views. inflate builds the
 * tree and hands it to bind, which looks up every child by id and only then constructs the
 * binding. sbInput and titleScrollView are required by bind but are not kept as fields.
 */
package com.galnolor.device.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.galnolor.common.widget.CommonTitleBar;
import com.galnolor.common.widget.TitleNestedScrollView;
import com.galnolor.common.widget.VolumeLevelView;
import com.galnolor.device.LayoutIds;
import com.galnolor.device.ViewIds;

public final class DeviceTestingActivityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final SeekBar sbOutput;

  @NonNull
  public final CommonTitleBar titleBar;

  @NonNull
  public final TextView tvStartMic;

  @NonNull
  public final TextView tvStartSpeaker;

  @NonNull
  public final VolumeLevelView vlInput;

  @NonNull
  public final VolumeLevelView vlOutput;

  /**
   * Takes all eight found views but stores six of them alongside the root.
   */
  private DeviceTestingActivityBinding(@NonNull LinearLayout rootView, @NonNull SeekBar sbInput,
      @NonNull SeekBar sbOutput, @NonNull CommonTitleBar titleBar,
      @NonNull TitleNestedScrollView titleScrollView, @NonNull TextView tvStartMic,
      @NonNull TextView tvStartSpeaker, @NonNull VolumeLevelView vlInput,
      @NonNull VolumeLevelView vlOutput) {
    this.rootView = rootView;
    this.sbOutput = sbOutput;
    this.titleBar = titleBar;
    this.tvStartMic = tvStartMic;
    this.tvStartSpeaker = tvStartSpeaker;
    this.vlInput = vlInput;
    this.vlOutput = vlOutput;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent and without attaching, so the caller places getRoot itself.
   */
  @NonNull
  public static DeviceTestingActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DeviceTestingActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent true and a null parent, addView throws a NullPointerException, since the
    // view is attached by hand rather than by the inflater.
    View root = inflater.inflate(LayoutIds.device_testing_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DeviceTestingActivityBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup sets id first, so breaking out of the block leaves id at the view that was
    // missing; lookups stop at the first miss, so only that one is reported.
    missingId: {
      id = ViewIds.sbInput;
      SeekBar sbInput = rootView.findViewById(id);
      if (sbInput == null) {
        break missingId;
      }

      id = ViewIds.sbOutput;
      SeekBar sbOutput = rootView.findViewById(id);
      if (sbOutput == null) {
        break missingId;
      }

      id = ViewIds.titleBar;
      CommonTitleBar titleBar = rootView.findViewById(id);
      if (titleBar == null) {
        break missingId;
      }

      id = ViewIds.titleScrollView;
      TitleNestedScrollView titleScrollView = rootView.findViewById(id);
      if (titleScrollView == null) {
        break missingId;
      }

      id = ViewIds.tvStartMic;
      TextView tvStartMic = rootView.findViewById(id);
      if (tvStartMic == null) {
        break missingId;
      }

      id = ViewIds.tvStartSpeaker;
      TextView tvStartSpeaker = rootView.findViewById(id);
      if (tvStartSpeaker == null) {
        break missingId;
      }

      id = ViewIds.vlInput;
      VolumeLevelView vlInput = rootView.findViewById(id);
      if (vlInput == null) {
        break missingId;
      }

      id = ViewIds.vlOutput;
      VolumeLevelView vlOutput = rootView.findViewById(id);
      if (vlOutput == null) {
        break missingId;
      }

      // Reached only when all eight views were found; the root must be a LinearLayout for the cast
      // to hold.
      return new DeviceTestingActivityBinding((LinearLayout) rootView, sbInput, sbOutput, titleBar,
          titleScrollView, tvStartMic, tvStartSpeaker, vlInput, vlOutput);
    }
    // getResourceName turns the numeric id into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
