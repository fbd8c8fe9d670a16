/*
 * Render output that carries only the media format involved.
 */
package app.output

import media.format.AndroidMediaFormat

data class NoDecoderForFormat(
    val format: AndroidMediaFormat,
) : RenderOutput
