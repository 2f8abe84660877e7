/*
 * Copies text to the system clipboard as an unlabeled plain-text clip and reports success through
 * an optional callback.
 */
package com.galnolor.common.utils;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;

public class ClipboardUtils {
 
    /**
     * The callback runs only when the clipboard service was obtained. If the service is missing,
     * nothing is copied and the callback is skipped.
     */
    public static void copyToClipboard(Activity activity, CharSequence text, CopyCallback callback) {
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData clip = ClipData.newPlainText(null, text);
        if (clipboard != null) {
            clipboard.setPrimaryClip(clip);
            if (callback != null) {
                callback.onCopied();
            }
        }
    }

    /**
     * Invoked on the calling thread right after the clip is set.
     */
    public interface CopyCallback {
        void onCopied();
    }
}
