package app.media12

import android.media.MediaFormat

/**
 * The member that CodecController and CodecHandler both inherit for reading a MediaFormat.
 */
interface FormatProvider {
    val mediaFormat: MediaFormat?
}
