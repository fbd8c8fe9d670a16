/*
 * Holds one step of a text reveal: two lists of whole-line indices to show or hide, and one
 * modification line with inclusive glyph ranges to show or hide. TypewriterLens keeps a single
 * instance. It resets the instance on each value change, fills it, and hands it to
 * AppUtils2.applyLineDecorations and AppUtils2.appendLayoutRanges. Equality and hashing cover
 * every property, so two descriptions compare by content.
 */
package app.lens

import androidx.collection.MutableIntList as u_2

class ChangeDescription {
    val linesToFullyShow: u_2 = u_2()
    val linesToFullyHide: u_2 = u_2()

    /**
     * -1 means no line has a partial change; TypewriterLens treats any value of 0 or more as a
     * reason to apply decorations.
     */
    var modificationLine: Int = -1
    /**
     * This and the next field bound an inclusive glyph range on modificationLine to reveal, with
     * both at -1 when none; e.g. going from 3 to 7 visible glyphs gives 3 and 6.
     */
    var modificationLineShowGlyphsStart: Int = -1
    var modificationLineShowGlyphsEndInclusive: Int = -1
    /**
     * This and the next field bound an inclusive range to hide; e.g. going from 7 to 3 visible
     * glyphs gives 3 and 6.
     */
    var modificationLineHideGlyphsStart: Int = -1
    var modificationLineHideGlyphsEndInclusive: Int = -1
    /**
     * Glyphs visible on modificationLine after the change, or -1 when no line is modified.
     */
    var modificationLineVisibleGlyphs: Int = -1

    /**
     * Compares all eight properties, with the two lists compared through their own equals.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ChangeDescription) return false

        if (linesToFullyShow != other.linesToFullyShow) return false
        if (linesToFullyHide != other.linesToFullyHide) return false
        if (modificationLine != other.modificationLine) return false
        if (modificationLineShowGlyphsStart != other.modificationLineShowGlyphsStart) return false
        if (modificationLineShowGlyphsEndInclusive != other.modificationLineShowGlyphsEndInclusive) return false
        if (modificationLineHideGlyphsStart != other.modificationLineHideGlyphsStart) return false
        if (modificationLineHideGlyphsEndInclusive != other.modificationLineHideGlyphsEndInclusive) return false
        return modificationLineVisibleGlyphs == other.modificationLineVisibleGlyphs
    }

    /**
     * Mixes the same eight properties as equals with the multiply-by-31 scheme, so equal
     * descriptions hash alike; mutating an instance changes its hash.
     */
    override fun hashCode(): Int {
        var result = linesToFullyShow.hashCode()
        result = 31 * result + linesToFullyHide.hashCode()
        result = 31 * result + modificationLine
        result = 31 * result + modificationLineShowGlyphsStart
        result = 31 * result + modificationLineShowGlyphsEndInclusive
        result = 31 * result + modificationLineHideGlyphsStart
        result = 31 * result + modificationLineHideGlyphsEndInclusive
        result = 31 * result + modificationLineVisibleGlyphs
        return result
    }

    override fun toString(): String {
        return "ChangeDescription(" +
                "linesToFullyShow=$linesToFullyShow, " +
                "linesToFullyHide=$linesToFullyHide, " +
                "modificationLine=$modificationLine, " +
                "modificationLineShowGlyphsStart=$modificationLineShowGlyphsStart, " +
                "modificationLineShowGlyphsEndInclusive=$modificationLineShowGlyphsEndInclusive, " +
                "modificationLineHideGlyphsStart=$modificationLineHideGlyphsStart, " +
                "modificationLineHideGlyphsEndInclusive=$modificationLineHideGlyphsEndInclusive, " +
                "modificationLineVisibleGlyphs=$modificationLineVisibleGlyphs" +
                ")"
    }

}
