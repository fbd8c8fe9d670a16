package media.format

import android.media.AudioFormat
import android.media.MediaFormat
import content.provider.ContentProvider

/**
 * Represents an audio format of a set of bytes.
 */
@JvmInline
public value class AndroidAudioFormat internal constructor(
    internal val format: MediaFormat
) : ContentProvider<AndroidAudioFormat> {
    /**
     * Re-checks the MIME type, so a non-audio format yields null here.
     */
    override fun getContent(): AndroidAudioFormat? = AndroidMediaFormat(format).content

    /**
     * Falls back to 16-bit PCM when the format carries no encoding.
     */
    public fun pcmEncoding(): Int {
        // Guarded because getInteger throws on a missing key, which instead falls back to
        // ENCODING_PCM_16BIT.
        val encoding = if (format.containsKey(MediaFormat.KEY_PCM_ENCODING)) {
            format.getInteger(MediaFormat.KEY_PCM_ENCODING)
        } else {
            null
        }
        return encoding ?: AudioFormat.ENCODING_PCM_16BIT
    }

    override fun toString(): String = "AndroidAudioFormat(format=${AndroidMediaFormat(format)})"
}
