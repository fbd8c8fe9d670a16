// Compose UI's drawWithCache under the short name that the compiled-form code calls (the sticker panel's
// shape: its block gets the CacheDrawScope and returns the DrawResult of onDrawBehind/onDrawWithContent).
package androidx.compose.ui.draw

import androidx.compose.ui.Modifier

object a_2 {
    @JvmStatic fun b(m: Modifier, block: Function1<*, *>): Modifier {
        @Suppress("UNCHECKED_CAST")
        val onBuildDrawCache = block as (CacheDrawScope) -> DrawResult
        return m.drawWithCache { onBuildDrawCache(this) }
    }
}
