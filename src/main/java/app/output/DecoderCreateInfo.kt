/*
 * Holds a media format together with an optional untyped output object.
 */
package app.output

import media.format.AndroidMediaFormat

data class DecoderCreateInfo(
    val format: AndroidMediaFormat,
    val externalOutput: Any?,
)
