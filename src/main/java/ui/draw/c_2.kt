// The members of Compose UI's CacheDrawScope under the short names that the compiled-form code gives them, as the
// sticker panel's shape (EditorMappingFunction kind 3) reads them: e.c() is the size being drawn, b is onDrawBehind.
package ui.draw

import androidx.compose.ui.draw.CacheDrawScope
import androidx.compose.ui.draw.DrawResult
import androidx.compose.ui.geometry.Size

/** The scope's cache parameters (size, layout direction, density), which the scope itself answers. */
val CacheDrawScope.e: CacheDrawScope get() = this

/** The size being drawn (the cache parameters' size). */
fun CacheDrawScope.c(): Size = size

/** onDrawBehind with a compiled-form (DrawScope) -> Unit block. */
fun CacheDrawScope.b(block: (Any?) -> Any?): DrawResult = onDrawBehind { block(this) }
