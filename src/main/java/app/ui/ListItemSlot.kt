/*
 * Renders one lazy-list entry: the entry is read from the stored list at the given index and drawn
 * at a width of spacing dp. Kinds 0 and 1 draw a TimedItem as an item card or an item tile wired
 * to a Sink. The Ruler constructor fixes kind 2, which draws a rulerItem with a click handler.
 */
package app.ui

import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.core.ComposeUtils
import app.reel.sink.Sink
import app.items.TimedItem
import app.ruler.Ruler
import app.ruler.RulerItems
import kotlinx.collections.immutable.ImmutableList

class ListItemSlot private constructor(
    private val kind: Int,
    private val items: List<Any?>,
    private val handler: Any?,
    private val spacing: Float,
) : Function4<LazyItemScope, Int, Composer, Int, Unit> {

    constructor(items: ImmutableList<Ruler>, spacing: Float, onClick: Function1<*, *>) :
        this(2, items, onClick, spacing)

    /**
     * Only kinds 0 and 1 pair with a Sink handler; any other kind takes the Ruler branch.
     */
    constructor(items: List<Any?>, sink: Sink, spacing: Float, kind: Int) :
        this(kind, items, sink, spacing)

    override fun invoke(scope: LazyItemScope, index: Int, composer: Composer, flags: Int) {
        // Bits 0b110 record whether the scope changed (4) or not (2), and bits 0x30 do the same
        // for the index (32 or 16). For example, flags 0x80 with both unchanged give 0x80|2|16,
        // which still equals 146 after masking with 0x93, so the slot is skipped.
        var mask = flags
        if ((mask and 6) == 0) {
            mask = (if (composer.changed(scope)) 4 else 2) or mask
        }
        // Skip when neither the scope nor the index changed
        if (((if ((flags and 0x30) == 0) mask or (if (composer.changed(index)) 32 else 16) else mask) and 0x93) == 146 &&
            composer.skipping
        ) {
            composer.skipToGroupEnd()
        } else {
            when (kind) {
                0 -> {
                    val item = items[index] as TimedItem
                    // Each branch opens its own replace group with a distinct key, so each
                    // branch's content is kept in its own group.
                    composer.startReplaceGroup(259971679)
                    val modifier = Modifier.width(spacing.dp)
                    ComposeUtils.itemCard(handler as Sink, item, modifier, composer, 0)
                    composer.endReplaceGroup()
                }
                1 -> {
                    val item = items[index] as TimedItem
                    composer.startReplaceGroup(-82528360)
                    val modifier = Modifier.width(spacing.dp)
                    ComposeUtils.itemTile(handler as Sink, item, modifier, composer, 0)
                    composer.endReplaceGroup()
                }
                else -> {
                    val item = (items as ImmutableList<*>)[index] as Ruler
                    composer.startReplaceGroup(-1649482572)
                    RulerItems.rulerItem(item, Modifier.width(spacing.dp), handler as Function1<*, *>, composer, 0)
                    composer.endReplaceGroup()
                }
            }
        }
    }
}
