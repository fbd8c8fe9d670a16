/*
 * Records one glyph as placed by layout: its glyph and font ids, origin, size, line and the source
 * range it covers. Equality compares every field, and the hash mixes the same fields in the same
 * order, so equal glyphs always hash alike.
 */
package app.richtext

import kotlin.ranges.UIntRange as IntRange2

class AlignedGlyph(
    val id: Short,
    val fontId: Short,
    val originX: Float,
    val originY: Float,
    val fontSize: Float,
    val line: Int,
    val source: IntRange2
) {
    /**
     * Fields are checked in declaration order, and the first difference returns false.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is AlignedGlyph) {
            return false
        }
        if (this.id != other.id) {
            return false
        }
        if (this.fontId != other.fontId) {
            return false
        }
        // Floats go through compareTo, so NaN matches NaN while 0.0f and -0.0f differ, the same
        // split that Float.hashCode makes.
        if (this.originX.compareTo(other.originX) != 0) {
            return false
        }
        if (this.originY.compareTo(other.originY) != 0) {
            return false
        }
        if (this.fontSize.compareTo(other.fontSize) != 0) {
            return false
        }
        if (this.line != other.line) {
            return false
        }
        if (this.source != other.source) {
            return false
        }
        return true
    }

    override fun hashCode(): Int {
        // Each step multiplies by 31 and adds the next field's hash.
        var result = this.id.hashCode()
        result = result * 31 + this.fontId.hashCode()
        result = result * 31 + this.originX.hashCode()
        result = result * 31 + this.originY.hashCode()
        result = result * 31 + this.fontSize.hashCode()
        result = result * 31 + this.line.hashCode()
        return result * 31 + this.source.hashCode()
    }

    // id, fontId and line are printed as unsigned values
    override fun toString(): String {
        // A Short id of -1 shows as 65535 here.
        return "AlignedGlyph(id=" + this.id.toUShort() + ", " +
                "fontId=" + this.fontId.toUShort() + ", " +
                "originX=" + this.originX + ", " +
                "originY=" + this.originY + ", " +
                "fontSize=" + this.fontSize + ", " +
                "line=" + this.line.toUInt() + ", " +
                "source=" + this.source + ")"
    }
}
