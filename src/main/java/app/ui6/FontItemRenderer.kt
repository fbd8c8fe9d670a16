/*
 * Draws one row of a lazy font list for a given index. The row counts as selected only when
 * indexState2.d() equals selectedIndex.d() and the index equals selectedState.d(). The last entry
 * of fontItems picks the row type: a TextFontCategory draws FontOptionRow, and a
 * TextAnimationCategory draws AnimatedTextOptionRow. An empty fontItems draws nothing.
 */
package app.ui6

import T.b1
import T.i0_2
import T.n_2
import T.r_2
import androidx.compose.foundation.lazy.LazyItemScope
import app.egl.PluginHost
import app.font.model.ResourceOwner
import app.font.model.TextAnimationCategory
import app.font.model.TextAnimationItem
import app.font.model.TextFontCategory
import app.font.model.TextFontItem
import app.fontoption.FontOptionComponents
import app.fontselector.ui.FontSelectorComponents
import kotlin.jvm.internal.Lambda
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.PersistentList

/**
 * items and fontListState must hold the element type that matches the category ending fontItems,
 * because each branch casts without checking.
 */
internal class FontItemRenderer(
    private val items: ImmutableList<*>,
    private val fontItems: PersistentList<*>,
    private val pluginHost: PluginHost,
    private val indexState: i0_2,
    private val onSelect: (Any?) -> Unit,
    private val onAnimate: (Any?) -> Unit,
    private val indexState2: i0_2,
    private val selectedIndex: i0_2,
    private val selectedState: i0_2,
    private val fontListState: b1<*>
) : Lambda<Unit>(4), Function4<LazyItemScope, Int, n_2, Int, Unit> {

    override operator fun invoke(p0: LazyItemScope, p1: Int, p2: n_2, p3: Int) {
        val item = p0
        val index = p1
        val composer = p2
        val changed = p3

        var dirty = changed
        val composerImpl = composer as r_2

        // Change-tracking bits for the item scope and the index
        if ((changed and 6) == 0) dirty = dirty or (if (composerImpl.changed(item)) 4 else 2)
        if ((changed and 0x30) == 0) dirty = dirty or (if (composerImpl.changed(index)) 32 else 16)

        // Skips only when the masked bits equal 0x92, meaning 0x80, 0x10 and 0x02 are set and 0x01
        // is clear. For example, with p3 = 0 and neither argument changed, dirty becomes 2 or 16 =
        // 0x12, which masks to 0x12, so the row is still drawn.
        if ((dirty and 0x93) == 0x92 && composerImpl.skipping) {
            composerImpl.skipToGroupEnd()
        } else {
            // The lookup runs before the category check, so an index outside items fails even when
            // fontItems is empty.
            val fontItem = this.items[index]
            val xorDirty = dirty and 0x7e

            composerImpl.startReplaceGroup(437905386)
            val currentSel = this.indexState2.d()
            val currentMainSel = this.selectedIndex.d()

            val isSelected = currentSel == currentMainSel && index == this.selectedState.d()

            composerImpl.startReplaceGroup(983961335)

            if (!fontItems.isEmpty()) {
                // Only the last element decides the row type, so earlier categories in fontItems
                // have no effect here.
                val fontCategory = fontItems.last() as ResourceOwner

                if (fontCategory is TextFontCategory) {
                    composerImpl.startReplaceGroup(438178712)
                    // Throws unless the item at this index is a TextFontItem.
                    val textFontItem = fontItem as TextFontItem
                    val selected = this.selectedState.d()
                    val mainSelected = this.selectedIndex.d()
                    val current = this.indexState2.d()
                    val categories = this.fontItems as ImmutableList<*>
                    val currentItemList = this.fontListState.value as ImmutableList<TextFontItem>
                    // The flags shift the index bits (0x70) left by 9 into 0xe000, matching index
                    // as the fifth argument. For example, a dirty value holding 32 gives 32 shl 9
                    // = 0x4000, or 0xc04000 after the or.
                    FontOptionComponents.FontOptionRow(
                        pluginHost,
                        textFontItem,
                        isSelected,
                        selected,
                        index,
                        mainSelected,
                        current,
                        this.indexState,
                        this.onSelect,
                        categories,
                        currentItemList,
                        composerImpl,
                        ((xorDirty shl 9) and 0xe000) or 0xc00000,
                        0
                    )
                    composerImpl.endReplaceGroup()
                } else if (fontCategory is TextAnimationCategory) {
                    composerImpl.startReplaceGroup(438957401)
                    val selected = this.selectedState.d()
                    val mainSelected = this.selectedIndex.d()
                    val current = this.indexState2.d()
                    val categories = this.fontItems as ImmutableList<*>
                    val currentItemList = this.fontListState.value as ImmutableList<TextAnimationItem>

                    // Here index is the third argument, so its bits shift left by 3 into 0x380.
                    // For example, dirty 16 gives 0x80, or 0x30080 after the or.
                    FontSelectorComponents.AnimatedTextOptionRow(
                        isSelected,
                        selected,
                        index,
                        mainSelected,
                        current,
                        indexState,
                        onAnimate,
                        categories,
                        currentItemList,
                        fontItem as TextAnimationItem,
                        composerImpl,
                        ((xorDirty shl 3) and 0x380) or 0x30000
                    )

                    composerImpl.endReplaceGroup()
                } else {
                    // An unknown category still opens and closes a group while drawing nothing.
                    composerImpl.startReplaceGroup(439650964)
                    composerImpl.endReplaceGroup()
                }
            }

            // Closes the two groups opened before the category check, whether or not fontItems was
            // empty.
            composerImpl.endReplaceGroup()
            composerImpl.endReplaceGroup()
        }
    }
}
