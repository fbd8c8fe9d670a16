/*
 * Wraps a MediaFormat describing video and reads its timing keys as Durations, returning null when
 * a key is absent. getContent defers to AndroidMediaFormat, which yields a value only when the
 * MIME main type is audio.
 */
package media.format

import android.media.MediaFormat
import android.os.Build
import content.provider.ContentProvider
import kotlin.time.Duration
import kotlin.time.Duration.Companion.seconds

/**
 * Represents a video format of a set of bytes.
 */
@JvmInline
public value class AndroidVideoFormat internal constructor(
    internal val format: MediaFormat
) : ContentProvider<AndroidAudioFormat> {
    override fun getContent(): AndroidAudioFormat? = AndroidMediaFormat(format).content

    /**
     * Returns the time per frame, not a rate: a KEY_FRAME_RATE of 30 gives one second divided by
     * 30, about 33.3 ms.
     */
    public fun frameRate(): Duration? {
        val frameRate = if (format.containsKey(MediaFormat.KEY_FRAME_RATE)) {
            format.getInteger(MediaFormat.KEY_FRAME_RATE)
        } else {
            null
        }
        return frameRate?.let { 1.seconds / it }
    }

    public fun iFrameInterval(): Duration? {
        if (!format.containsKey(MediaFormat.KEY_I_FRAME_INTERVAL)) {
            return null
        }
        // From API 25 the interval may be stored as a float, so it is read that way first (0.5
        // gives 500 ms), and a ClassCastException falls back to the integer form.
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N_MR1) {
            try {
                format.getFloat(MediaFormat.KEY_I_FRAME_INTERVAL).toDouble().seconds
            } catch (e: ClassCastException) {
                format.getInteger(MediaFormat.KEY_I_FRAME_INTERVAL).seconds
            }
        } else {
            format.getInteger(MediaFormat.KEY_I_FRAME_INTERVAL).seconds
        }
    }

    override fun toString(): String = "AndroidVideoFormat(format=${AndroidMediaFormat(format)})"
}
