// Compose's layout coordinates under the short name that the compiled-form code gives them, and their size as the
// compiled form reads it: packed, the width in the upper 32 bits and the height in the lower.
package C0

import androidx.compose.ui.layout.LayoutCoordinates

typealias w_2 = LayoutCoordinates

/** The size, packed as IntSize packs it. */
fun w_2.p(): Long = (size.width.toLong() shl 32) or (size.height.toLong() and 0xffffffffL)
