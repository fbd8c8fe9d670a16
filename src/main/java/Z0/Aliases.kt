// Compose's unit types under the short names that the compiled-form code gives them.
package Z0

typealias e_2 = androidx.compose.ui.unit.Dp
typealias j = androidx.compose.ui.unit.IntSize

/** IntSize's packed value as the compiled form reads it: the width in the upper 32 bits, the height in the lower. */
val j.a: Long get() = (width.toLong() shl 32) or (height.toLong() and 0xffffffffL)
