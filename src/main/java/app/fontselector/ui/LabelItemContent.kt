/*
 * Renders one tab label in a lazy row as a CategoryItem, reading the entry at index as an
 * InsetState and converting its label through Context2.labelText. The tab is highlighted when
 * index equals the shared selectedIndex state. Because intValue is read during composition, the
 * item recomposes when that state changes. The two branches are identical except for the code
 * passed to DeferredIntAction: 2 when isFontTab is nonzero and 1 when it is zero.
 */
package app.fontselector.ui

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.IntState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.compose.ComposeLambdaFunction
import app.modifiers.tappable
import app.effects.DeferredIntAction
import app.ui4.CategoryItem
import options.ItemList2
import work.constraints.Context2

/**
 * Lazy row item for one tab label; highlights the selected tab and selects it on tap.
 */
class LabelItemContent(
    private val items: ItemList2<*>,
    private val selectedIndex: IntState,
    private val isFontTab: Int
) : ComposeLambdaFunction {

    @Composable
    override fun invoke(viewer: LazyItemScope, index: Int): Unit {
        if(isFontTab != 0) {
            // The cast throws if an entry is not an InsetState.
            val inset = items[index] as InsetState
            // label
            val label = Context2.labelText(inset.label)
            val isSelected: Boolean = index == selectedIndex.intValue

            // The tap action is remembered by index alone, so it keeps the selectedIndex state and
            // code it was first built with while the index stays the same.
            CategoryItem(
                label = label,
                selected = isSelected,
                modifier = Modifier
                    .padding(horizontal = 5.dp)
                    .tappable(
                        enabled = true,
                        onClick = remember(index) { DeferredIntAction(index, selectedIndex, 2) }
                    )
            )
        } else {
            val inset = items[index] as InsetState
            // label
            val label = Context2.labelText(inset.label)
            val isSelected: Boolean = index == selectedIndex.intValue

            CategoryItem(
                label = label,
                selected = isSelected,
                modifier = Modifier
                    .padding(horizontal = 5.dp)
                    .tappable(
                        enabled = true,
                        onClick = remember(index) { DeferredIntAction(index, selectedIndex, 1) }
                    )
            )
        }
    }
}
