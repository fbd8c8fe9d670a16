package media.format

import android.media.MediaFormat
import app.datatypes.MimeType
import content.provider.ContentProvider

/**
 * Represents some format of a set of bytes.
 */
@JvmInline
public value class AndroidMediaFormat internal constructor(
    internal val format: MediaFormat
) : ContentProvider<AndroidAudioFormat> {

    /**
     * The [MediaFormat.KEY_MIME] value, if the format has one.
     */
    public val mimeType: MimeType?
        get() = format.getString(MediaFormat.KEY_MIME)?.let(::MimeType)

    /**
     * If the format represents an audio format, cast to [AndroidAudioFormat].
     */
    override fun getContent(): AndroidAudioFormat? {
            // Null unless the main type is exactly "audio"; a missing MIME key also gives null.
            val mimeString = mimeType?.takeIf { it.mainType == "audio" }?.value
            return if (mimeString == null)
                null
            else AndroidAudioFormat(format)
        }

    /**
     * If the format represents a video format, cast to [AndroidVideoFormat].
     */
    public fun toVideoFormat(): AndroidVideoFormat? {
        // Same check as content, but for the "video" main type.
        val mimeString = mimeType?.takeIf { it.mainType == "video" }?.value
        return if (mimeString == null)
            null
        else AndroidVideoFormat(format)
    }

    /**
     * Prints the raw MediaFormat, which the audio and video wrappers nest inside their own output.
     */
    override fun toString(): String = "AndroidMediaFormat(format=$format)"
}
