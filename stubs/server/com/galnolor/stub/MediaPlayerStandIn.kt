package com.galnolor.stub

import android.content.Context
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.util.DataSource
import java.nio.ByteBuffer
import java.nio.ByteOrder

/**
 * Stand-in for the phone's media engine, which Robolectric's MediaPlayer lacks: it tells the
 * shadow player how long each of the app's raw sounds plays, read from the sound file's own WAV
 * header, so MediaPlayer.create(context, R.raw.x) prepares (its prepared event posted to the main
 * looper, as a device posts it) and the playback completes after that time on the test's clock.
 * Installed for each test by AppDriver.
 */
object MediaPlayerStandIn {
    fun install(context: Context) {
        val rawIds = try {
            Class.forName(context.packageName + ".R\$raw").fields.map { it.getInt(null) }
        } catch (e: ClassNotFoundException) {
            emptyList()
        }
        ShadowMediaPlayer.setMediaInfoProvider { source ->
            rawIds.firstOrNull { source == DataSource.toDataSource("android.resource://${context.packageName}/$it") }
                ?.let { id -> durationOf(context.resources.openRawResource(id).use { it.readBytes() }) }
                ?.let { ShadowMediaPlayer.MediaInfo(it, 0) }
        }
    }

    /** Milliseconds of sound in a WAV file: its data chunk's size over the byte rate. */
    private fun durationOf(wav: ByteArray): Int? {
        if (wav.size < 12 || String(wav, 0, 4) != "RIFF" || String(wav, 8, 4) != "WAVE") return null
        val b = ByteBuffer.wrap(wav).order(ByteOrder.LITTLE_ENDIAN)
        var byteRate = 0
        var at = 12
        while (at + 8 <= wav.size) {
            val id = String(wav, at, 4)
            val size = b.getInt(at + 4)
            if (id == "fmt ") byteRate = b.getInt(at + 16)
            if (id == "data" && byteRate > 0) return (size.toLong() * 1000 / byteRate).toInt()
            at += 8 + size + (size and 1)
        }
        return null
    }
}
