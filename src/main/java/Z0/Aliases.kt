// Compose's unit types under the short names that the compiled-form code gives them.
package Z0

typealias b_2 = androidx.compose.ui.unit.Density
typealias e_2 = androidx.compose.ui.unit.Dp
typealias h_2 = androidx.compose.ui.unit.IntOffset
typealias i_2 = androidx.compose.ui.unit.IntRect
typealias j = androidx.compose.ui.unit.IntSize
typealias k_2 = androidx.compose.ui.unit.LayoutDirection
typealias m_2 = androidx.compose.ui.unit.TextUnit

/** IntSize's packed value as the compiled form reads it: the width in the upper 32 bits, the height in the lower. */
val j.a: Long get() = (width.toLong() shl 32) or (height.toLong() and 0xffffffffL)
