/*
 * Holds fixed UUIDs and asset paths for the rich-glyph vertex and fragment shaders, plus weak
 * handles derived from each UUID through toWorkId; the glyph material uses the fragment handle as
 * its program.
 */
package app.render.glyph

import app.asset3.WeakHandle
import app.support.toWorkId
import app.datatypes.Uri2
import app.uri.assetPath
import java.util.UUID

object RichGlyphShaders {
    val RICH_GLYPH_VERTEX_SHADER_UUID: UUID =
        UUID.fromString("15cb5e6b-440c-4e13-9797-a99304a7efa6")

    val VERTEX_SHADER_PATH =
        Uri2.assetPath("shaders/text/rich/rich_glyph.vert")

    val VERTEX_SHADER: WeakHandle = RICH_GLYPH_VERTEX_SHADER_UUID.toWorkId()

    val RICH_GLYPH_FRAGMENT_SHADER_UUID: UUID = UUID.fromString("d89a9968-aacb-46a5-8f4d-4de56155b5b1")

    val FRAGMENT_SHADER_PATH =
        Uri2.assetPath("shaders/text/rich/rich_glyph.frag")

    val FRAGMENT_SHADER: WeakHandle = RICH_GLYPH_FRAGMENT_SHADER_UUID.toWorkId()
}
