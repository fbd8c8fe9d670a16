/*
 * Pairs a track id with that track's MediaFormat.
 */
package app.transcode

import android.media.MediaFormat

data class Track(
    val id: Int,
    val format: MediaFormat
)
