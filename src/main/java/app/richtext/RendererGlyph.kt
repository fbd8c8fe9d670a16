/*
 * Describes one glyph for rendering: its glyph and font ids, size, format, width, height, left and
 * top offsets, and embolden amount. Equality checks all nine fields, and the hash combines the
 * same nine in the same order, so two glyphs that compare equal always produce the same hash.
 */
package app.richtext

class RendererGlyph(
    val id: Short,
    val fontId: Short,
    val fontSize: Float,
    val format: GlyphFormat,
    val width: Int,
    val height: Int,
    val left: Int,
    val top: Int,
    val embolden: Float
) {
    /**
     * Each field is checked in declaration order, and the first mismatch returns false.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is RendererGlyph) {
            return false
        }
        if (this.id != other.id) {
            return false
        }
        if (this.fontId != other.fontId) {
            return false
        }
        // compareTo treats NaN as equal to NaN and 0.0f as unequal to -0.0f, which keeps equals
        // consistent with Float.hashCode; embolden below is compared the same way.
        if (this.fontSize.compareTo(other.fontSize) != 0) {
            return false
        }
        if (this.format != other.format) {
            return false
        }
        if (this.width != other.width) {
            return false
        }
        if (this.height != other.height) {
            return false
        }
        if (this.left != other.left) {
            return false
        }
        if (this.top != other.top) {
            return false
        }
        if (this.embolden.compareTo(other.embolden) != 0) {
            return false
        }
        return true
    }

    override fun hashCode(): Int {
        // Each field's hash is folded in with a multiplier of 31.
        var result = this.id.hashCode()
        result = result * 31 + this.fontId.hashCode()
        result = result * 31 + this.fontSize.hashCode()
        result = result * 31 + this.format.hashCode()
        result = result * 31 + this.width.hashCode()
        result = result * 31 + this.height.hashCode()
        result = result * 31 + this.left.hashCode()
        result = result * 31 + this.top.hashCode()
        return result * 31 + this.embolden.hashCode()
    }

    // id, fontId, width and height are printed as unsigned values
    override fun toString(): String {
        // A width of -1 would print as 4294967295.
        return "RendererGlyph(id=" + this.id.toUShort() + ", " +
                "fontId=" + this.fontId.toUShort() + ", " +
                "fontSize=" + this.fontSize + ", " +
                "format=" + this.format + ", " +
                "width=" + this.width.toUInt() + ", " +
                "height=" + this.height.toUInt() + ", " +
                "left=" + this.left + ", " +
                "top=" + this.top + ", " +
                "embolden=" + this.embolden + ")"
    }
}
