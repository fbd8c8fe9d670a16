/*
 * Draws one row of a lazy list by index, in one of two layouts picked by the constructor. The
 * first draws subscription rows with dividers between them. The second draws option chips, each
 * marked selected when it equals the given option.
 */
package app.billing

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.unit.dp
import app.options.OptionItem
import app.options.OptionSelectHandler
import app.optionviews.OptionChip

class ItemListContent private constructor(
    private val mode: Int,
    private val items: List<*>,
    private val onClick: Function1<*, *>,
    private val enabled: Boolean,
    private val selected: Any?,
) : @Composable (LazyItemScope, Int) -> Unit {

    constructor(
        items: List<*>,
        onClick: Function1<*, *>,
        enabled: Boolean,
        state: MySubscriptionsState,
    ) : this(0, items, onClick, enabled, state)

    constructor(
        items: List<*>,
        selected: OptionItem?,
        enabled: Boolean,
        onClick: Function1<*, *>,
    ) : this(1, items, onClick, enabled, selected)

    @Composable
    override operator fun invoke(
        scope: LazyItemScope,
        index: Int,
    ) {
        when (mode) {
            0 -> {
                val item = items[index] as SubscriptionUI
                // Keyed on onClick and item, so the action is rebuilt only when either changes;
                // invoking it calls onClick(item).
                val onItemClick = remember(onClick, item) { DeferredActionRunnable(0, onClick, item) }
                SubscriptionRow(item, true, onClick = onItemClick, enabled = enabled)
                // Divider below every row except the last one
                if ((selected as MySubscriptionsState).subscriptions.lastIndex != index) {
                    // The last index is taken from the state's subscriptions rather than from
                    // items.
                    Spacer(
                        Modifier
                            .fillMaxWidth(1.0f)
                            .height(1.dp)
                            .background(Color(0xFFE9E9E9), RectangleShape),
                    )
                }
            }

            else -> {
                val option = items[index] as OptionItem
                // Uses equality, so a null selection marks no chip as selected.
                val isSelected = option == selected
                // Options with a titleRes of 0 draw nothing at all.
                if (option.titleRes != 0) {
                    // For example, index 0 with enabled true gets 60.dp of start padding, and
                    // every other case gets none.
                    val modifier = Modifier.padding(start = if (index == 0 && enabled) 60.dp else 0.dp)
                    val available = option.isAvailable
                    // Rebuilt when the selection flag flips, so the handler always sees the
                    // current isSelected.
                    val onToggle = remember(isSelected, onClick) { OptionSelectHandler(isSelected, onClick) }
                    OptionChip(option, modifier, isSelected, available, onToggle)
                }
            }
        }
    }
}
