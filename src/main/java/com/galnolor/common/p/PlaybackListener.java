/*
 * Receives the prepared and completion events that AudioPlayer forwards from its current player.
 */
package com.galnolor.common.p;

public interface PlaybackListener {
     void onPrepared();

    void onComplete();
}
