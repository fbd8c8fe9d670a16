// Compose's layout coordinates' size as the compiled-form code reads it: packed, the width in the upper 32 bits and
// the height in the lower.
package C0

import androidx.compose.ui.layout.LayoutCoordinates

/** The size, packed as IntSize packs it. */
fun LayoutCoordinates.p(): Long = (size.width.toLong() shl 32) or (size.height.toLong() and 0xffffffffL)
