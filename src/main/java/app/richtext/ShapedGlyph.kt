/*
 * Records one shaped glyph with its offsets, advance, unsigned source range and font number.
 */
package app.richtext

import kotlin.ranges.UIntRange as IntRange2

data class ShapedGlyph(
	val id: UShort,
	val offsetX: Float,
	val offsetY: Float,
	val advance: Float,
	val source: IntRange2,
	val font: UShort,
	val split: Rectangle,
	val allowTrim: Boolean,
)
