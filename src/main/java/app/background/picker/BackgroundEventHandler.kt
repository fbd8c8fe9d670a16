package app.background.picker

import app.classid.ClassIdResolver
import app.color.toHmColor
import app.flow6.ItemRowContent
import app.media13.BackgroundColor
import app.media13.LocalFile
import app.ui4.ColorProvider
import app.ui4.ConfirmColor
import app.ui4.ResetColor
import gallery.GalleryItem

/** Kind 0 handles colour picker events, kind 1 fills the tab row, any other kind selects a gallery item. */
class BackgroundEventHandler(val owner: BackgroundSelectionState, val kind: Int) : Function1<Any?, kotlin.Unit> {
    override fun invoke(p1: Any?) {
        when (kind) {
            0 -> {
                val picker = p1 as ColorProvider
                val color = picker.color
                owner.selectContent(BackgroundColor(color.toHmColor()), false)
                // Every colour change is selected unconfirmed. Only a confirm or a reset also
                // clears selectedFlagState.
                if (picker is ConfirmColor || picker is ResetColor) {
                    owner.selectedFlagState.value = false
                }
            }
            1 -> {
                p1 as C.j
                val tabs = owner.layout
                // The row gets exactly one item per BackgroundTab entry.
                val itemCount = tabs.size
                val keyFn = ClassIdResolver(tabs, 9)
                val contentFn = ItemRowContent(2, tabs, owner)
                C.LazyListCalls.f0(p1, itemCount, null, keyFn, b0.c_2(true, -1091073711, contentFn))
            }
            else -> {
                // p1 must be a GalleryItem here, or the cast throws. Its uri becomes unconfirmed
                // LocalFile content.
                val item = p1 as GalleryItem
                val content = LocalFile(item.uri)
                owner.selectContent(content, false)
            }
        }
    }
}
