/*
 * Scrolls the categorized music list to the current track's category by calling
 * ItemScrollUtils.scrollToItem with offset 1, a 100 ms timeout and a spring animation spec; a null
 * track leaves the list untouched.
 */
package app.music.ui2

import lazygrid.ControlState
import lazy.scroll.ItemScrollUtils
import music.CategorizedTrack
import music.CategoryName
import options.ItemList
import animation.AnimationSpecs
import kotlin.time.Duration.Companion.milliseconds

suspend fun delayedFade(
    currentTrack: CategorizedTrack?,
    categorizedMusic: ItemList<*>,
    controlState: ControlState,
    screenHeightPx: Int
) {
    if (currentTrack != null) {
        val scrollDuration = 100.milliseconds
        val animationSpec = AnimationSpecs.spring(0.75f, 200f)
        ItemScrollUtils.scrollToItem(
            categoryName = CategoryName(currentTrack.category),
            categorizedMusic = categorizedMusic,
            controlState = controlState,
            offset = 1,
            timeout = scrollDuration,
            screenHeightPx = screenHeightPx,
            animationSpec = animationSpec
        )
    }
}
