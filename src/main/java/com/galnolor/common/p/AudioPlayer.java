/*
 * Plays a raw audio resource with one MediaPlayer at a time and forwards its prepared and
 * completion events to an optional PlaybackListener. play() releases any earlier player before it
 * creates the next. release() frees the player and clears it. stop() halts playback but keeps the
 * player until release() or the next play().
 */
package com.galnolor.common.p;

import android.content.Context;
import android.media.MediaPlayer;

import com.galnolor.common.utils.LogUtils;

public class AudioPlayer {
    private MediaPlayer mediaPlayer;
    /**
     * Optional receiver of playback events; while null, events are dropped.
     */
    private PlaybackListener listener;

    private Context context;

    public AudioPlayer(Context context) {
        this.context = context;
    }

    private AudioPlayer() {
    }

    public void play(int resId) {
        try {
            // create() returns a player that is already prepared, or null on failure, which is
            // only logged. Each call releases the previous player and replaces the field with a new one.
            release();
            mediaPlayer = MediaPlayer.create(context, resId);
            if (mediaPlayer == null) {
                LogUtils.debug("mediaPlayer is null");
                return;
            }
            mediaPlayer.setOnErrorListener(null);
            mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared( MediaPlayer mp) {
                    // The listener field is read when the event fires, so setListener() also takes
                    // effect if it is called after play().
                    if (listener != null) {
                        listener.onPrepared();
                    }
                }
            });

            mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion( MediaPlayer mp) {
                    if (listener != null) {
                        listener.onComplete();
                    }
                }
            });
            mediaPlayer.start();
        } catch (Exception e) {
            LogUtils.debug(e.getMessage());
        }
    }

    public void release() {
        if (mediaPlayer != null) {
            // Stops, resets and releases in that order, then clears the field so that repeated
            // calls do nothing.
            mediaPlayer.stop();
            mediaPlayer.reset();
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }

    public void setListener( PlaybackListener listener) {
        this.listener = listener;
    }

    public void stop() {
        if (mediaPlayer != null) {
            // The player stays allocated; a later play() or release() frees it.
            mediaPlayer.stop();
        }
    }
}
