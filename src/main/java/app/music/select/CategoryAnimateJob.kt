/*
 * Animates the category list to the selected category, which is read once each time run is called.
 */
package app.music.select

import androidx.compose.animation.core.spring
import kotlin.time.Duration.Companion.milliseconds
import lazy.scroll.scrollToSelected
import lazy.ScrollController

internal class CategoryAnimateJob(
    private val state: SelectionState,
    private val controller: ScrollController,
) {
    suspend fun run() {
        val selectedCategory = state.selectedCategory.value
        // Uses a spring with damping 0.95 and stiffness 200. The selection can be null when the
        // map has no categories.
        scrollToSelected(
            selectedCategory,
            state.allTracks,
            controller,
            0,
            100.milliseconds,
            spring(0.95f, 200f),
        )
    }
}
