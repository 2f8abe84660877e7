/*
 * Binding for an image help dialog layout. inflate builds the layout, and bind finds the help
 * image and its close button ImageViews by id. If either is absent, bind throws
 * NullPointerException with that view's resource name. Callers reach both ImageViews through final
 * fields, and the ConstraintLayout root through getRoot.
 */
package com.galnolor.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.galnolor.common.LayoutIds;
import com.galnolor.common.ViewIds;

public final class CommonImageHelpDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imageHelp;

  @NonNull
  public final ImageView imageHelpClose;

  private CommonImageHelpDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imageHelp, @NonNull ImageView imageHelpClose,
      @NonNull ConstraintLayout root) {
    this.rootView = rootView;
    this.imageHelp = imageHelp;
    this.imageHelpClose = imageHelpClose;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CommonImageHelpDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; when attachToParent is true the root is added
    // by hand, so parent must then be non-null.
    View root = inflater.inflate(LayoutIds.common_image_help_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommonImageHelpDialogBinding bind(@NonNull View rootView) {
    // A missing view leaves the block and is reported by its id below.
    int id;
    missingId: {
      id = ViewIds.image_help;
      ImageView imageHelp = rootView.findViewById(id);
      if (imageHelp == null) {
        break missingId;
      }

      id = ViewIds.image_help_close;
      ImageView imageHelpClose = rootView.findViewById(id);
      if (imageHelpClose == null) {
        break missingId;
      }

      // Same object as rootView; a root that is not a ConstraintLayout throws ClassCastException
      // here.
      ConstraintLayout root = (ConstraintLayout) rootView;

      return new CommonImageHelpDialogBinding((ConstraintLayout) rootView, imageHelp, imageHelpClose,
          root);
    }
    // Reached only through a break; id still holds the lookup that failed, either image_help or
    // image_help_close.
    throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
  }
}
