/*
 * Shows an image in a centered, non-cancelable dialog sized from the image's height-to-width
 * ratio, with a close control and an optionally clickable image. The Builder collects the
 * drawable, its size, a listener and a data string; build inflates the layout, wires the clicks
 * and sizes the window. Each click dismisses the dialog before passing data to the listener, and
 * dismissing also detaches the drawable from the dialog.
 */
package com.galnolor.device.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.galnolor.common.utils.LogUtils;
import com.galnolor.device.DeviceStyleRes;
import com.galnolor.device.LayoutIds;
import com.galnolor.device.ViewIds;
import com.galnolor.device.callback.dialog.ImageInviteListener;

public class ImageInviteDialog extends Dialog {
  private Drawable image;

  public ImageInviteDialog(@NonNull Context context, Drawable image, int themeResId) {
    super(context, themeResId);
    this.image = image;
  }

  @Override
  public void dismiss() {
    super.dismiss();
    // Clearing the drawable's callback drops its reference back to the view it was set on; image
    // is then nulled, so a later dismiss skips this block.
    if (image != null) {
      LogUtils.verboseTagged("LoadImageDialog", "LoadImageDialog dismiss recycle drawable");
      image.setCallback(null);
    }
    image = null;
  }

  /**
   * The built dialog is cached in dialog, so show() reuses it after the first build.
   */
  public static class Builder {
    private Context context;
    private ImageInviteDialog dialog;
    private Drawable image;
    private ImageInviteListener inviteListener;
    private String data;
    private int height = 200;
    private int width = 200;

    public Builder(Context context) {
      this.context = context;
    }

    public ImageInviteDialog show() {
      // build returns null and leaves dialog null when the image is missing or a size is not
      // positive, so show then returns null without showing anything.
      if (dialog == null) {
        build();
      }
      if (dialog != null) {
        dialog.show();
      }
      return dialog;
    }

    public ImageInviteDialog build() {
      // Requiring both sizes to be positive also keeps the ratio r below finite and positive.
      if (image == null || width <= 0 || height <= 0) {
        return null;
      }
      dialog = new ImageInviteDialog(context, image, DeviceStyleRes.Dialog11);
      View contentView = LayoutInflater.from(context).inflate(LayoutIds.device_image_invite_dialog, null);
      TextView close = contentView.findViewById((ViewIds.closeTv));
      ImageView contentImg = contentView.findViewById((ViewIds.contentImg));
      contentImg.setBackground(image);
      View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
          if (v.getId() == ViewIds.contentImg) {
            // Each branch dismisses first, which also clears the drawable, then calls the listener
            // with the stored data string, which is null if setData was never called.
            dialog.dismiss();
            if (inviteListener != null) {
              inviteListener.onContentClick(data);
            }
          } else if (v.getId() == ViewIds.closeTv) {
            dialog.dismiss();
            if (inviteListener != null) {
              inviteListener.onCloseClick(data);
            }
          }
        }
      };
      // Close is always wired so the dialog can be dismissed. The image is wired only when a
      // listener was set.
      close.setOnClickListener(clickListener);
      if (inviteListener != null) {
        contentImg.setOnClickListener(clickListener);
      }
      dialog.setContentView(contentView);
      // Not cancelable, so back or a touch outside does not close it; only the wired clicks
      // dismiss it.
      dialog.setCancelable(false);
      // r is height over width, and the window height below is its width times r. On a 1080 px
      // wide screen the width is 864; the default 200x200 gives height 864, and width 300 with
      // height 150 gives 432.
      float r = height * 1.0f / width * 1.0f;
      DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
      Window w = dialog.getWindow();
      WindowManager.LayoutParams wl = w.getAttributes();
      wl.width = (int) (displayMetrics.widthPixels * 0.8);
      wl.height = (int) (wl.width * r);
      wl.gravity = Gravity.CENTER;
      w.setAttributes(wl);
      return dialog;
    }

    /**
     * The parameter order is height then width; both must be positive for build to produce a
     * dialog.
     */
    public Builder setImage(Drawable image, int height, int width) {
      this.image = image;
      this.height = height;
      this.width = width;
      return this;
    }

    public Builder setListener(ImageInviteListener listener){
      inviteListener = listener;
      return this;
    }
    public Builder setData(String data){
      this.data=data;
      return this;
    }
  }
}
