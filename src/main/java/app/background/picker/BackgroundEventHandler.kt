package app.background.picker

import app.color.toHmColor
import app.media13.BackgroundColor
import app.media13.LocalFile
import app.ui4.ColorProvider
import app.ui4.ConfirmColor
import app.ui4.ResetColor
import gallery.GalleryItem

/**
 * Kind 0 handles colour picker events, kind 1 fills the tab row (BackgroundEventHandlerRoles.kt),
 * any other kind selects a gallery item.
 */
class BackgroundEventHandler(val owner: BackgroundSelectionState, val kind: Int) : Function1<Any?, kotlin.Unit> {
    override fun invoke(p1: Any?) {
        when (kind) {
            0 -> {
                val picker = p1 as ColorProvider
                val color = picker.color
                owner.selectContent(BackgroundColor(color.toHmColor().vector), false)
                // Every colour change is selected unconfirmed. Only a confirm or a reset also
                // clears selectedFlagState.
                if (picker is ConfirmColor || picker is ResetColor) {
                    owner.selectedFlagState.value = false
                }
            }
            // The tab row (kind 1) waits on ClassIdResolver and ItemRowContent
            // (BackgroundEventHandlerRoles.kt).
            1 -> throw NoWhenBranchMatchedException()
            else -> {
                // p1 must be a GalleryItem here, or the cast throws. Its uri becomes unconfirmed
                // LocalFile content.
                val item = p1 as GalleryItem
                val content = LocalFile(item.uri.value)
                owner.selectContent(content, false)
            }
        }
    }
}
