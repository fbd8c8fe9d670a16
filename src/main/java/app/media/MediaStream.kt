/*
 * Binds a StreamId to its AndroidMediaFormat as one immutable data value.
 */
package app.media

import media.format.AndroidMediaFormat

data class MediaStream(
    val streamId: StreamId,
    val format: AndroidMediaFormat,
)
