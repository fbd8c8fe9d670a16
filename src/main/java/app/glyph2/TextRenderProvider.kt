package app.glyph2

import app.android.Logger
import app.flow3.FontRegistry
import app.ids.IdSource
import app.processing.EntityProcessor

/**
 * The world's text engine for its text layers: the processor that shapes and lays out text, and
 * the fonts it knows. The rich text plug-in inserts it.
 */
class TextRenderProvider(val processor: EntityProcessor, val fonts: FontRegistry) : IdSource {
    override fun nextId() = logger.id

    override fun release() {}

    companion object {
        val logger = Logger(TextRenderProvider::class.java)
    }
}
