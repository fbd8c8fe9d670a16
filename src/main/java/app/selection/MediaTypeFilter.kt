package app.selection

import content.provider.CodecType

/**
 * The media types a demuxer's stream selection keeps: a stream is selected when its MIME main type
 * maps to one of them.
 */
data class MediaTypeFilter(val value: Set<CodecType>)
