package app.background.picker

import androidx.compose.foundation.lazy.LazyListScope
import app.classid.ClassIdResolver
import app.flow6.ItemRowContent

// The kind of BackgroundEventHandler not built yet (README): the tab row (1) waits on
// ClassIdResolver and ItemRowContent, which no file holds. BackgroundEventHandler.kt keeps kinds 0
// and the gallery pick.
class BackgroundEventHandler(val owner: BackgroundSelectionState, val kind: Int) : Function1<Any?, kotlin.Unit> {
    override fun invoke(p1: Any?) {
        when (kind) {
            1 -> {
                p1 as LazyListScope
                val tabs = owner.layout
                // The row gets exactly one item per BackgroundTab entry.
                val itemCount = tabs.size
                val keyFn = ClassIdResolver(tabs, 9)
                val contentFn = ItemRowContent(2, tabs, owner)
                C.LazyListCalls.f0(p1, itemCount, null, keyFn, b0.c_2(true, -1091073711, contentFn))
            }
        }
    }
}
