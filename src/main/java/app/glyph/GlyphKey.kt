package app.glyph

import app.asset3.AssetConfig
import kotlin.math.roundToInt

/**
 * A glyph image's key, packed in one Long: the glyph index in bits 32-47, the font id in bits
 * 16-31 and the font size in hundredths in bits 0-15 (12.5 is 1250), as the glyph pipeline
 * batches by them. As an asset config it asks the asset store for that glyph's image.
 */
@JvmInline
value class GlyphKey(val packed: Long) : AssetConfig {

    constructor(id: Short, fontId: Short, fontSize: Float) : this(pack(id, fontId, fontSize))

    companion object {
        fun pack(index: Short, fontId: Short, fontSize: Float): Long =
            ((index.toLong() and 0xFFFFL) shl 32) or
                ((fontId.toLong() and 0xFFFFL) shl 16) or
                ((fontSize * 100f).roundToInt().toLong() and 0xFFFFL)

        /** The font size in hundredths. */
        fun fontSizeOf(key: Long): Float = (key and 0xFFFFL).toFloat()
    }
}
