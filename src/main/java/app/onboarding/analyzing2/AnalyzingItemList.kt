/*
 * Shows the item at index as a section title that fades in over 600 ms once that item's isAnimated
 * flag turns true.
 */
package app.onboarding.analyzing2

import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable

@Composable
internal fun LazyItemScope.AnalyzingItemList(items: List<AssetStore>, index: Int) {
    // The index must lie within items.
    val item = items[index]
    val alpha = animateFloatAsState(
        if (item.isAnimated) 1f else 0f,
        tween(600),
        label = "alpha",
    )
    SectionTitle(item.title.asString(), alpha.value)
}
