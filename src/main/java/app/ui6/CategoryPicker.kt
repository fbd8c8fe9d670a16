/*
 * Draws two horizontal rows: a category row and an item row showing the items of whichever
 * category indexState points at. The selected category's position and the selected item's position
 * are kept in int states. Effects copy the selected category into the shown category and scroll
 * both rows to the selected entries. ListCategories and ListItems receive these same state
 * holders, so clicks in either row change what both rows show.
 */
package app.ui6

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

import categories.ItemList
import com.landetia.android.app.compose.components.ReportOnLaunch
import kotlinx.coroutines.launch
import app.egl.PluginHost
import app.font.model.ResourceOwner

/**
 * Lower bound for scroll targets, so an index of -1 from indexOf scrolls to the first entry
 * instead.
 */
const val noIndex = 0

val selectedColor = Color(0xFF38A58F)

val unselectedColor = Color(0xFF212121)

@Composable
fun CategoryPicker(
    categories: ItemList,
    selectedCategory: ResourceOwner,
    selectedItem: Any?,
    modifier: Modifier = Modifier,
    host: PluginHost? = null,
    onCategoryClick: (Any) -> Unit = {},
    onItemClick: (Any) -> Unit = {},
    onItemLongClick: (Any) -> Unit = {}
) {
    ReportOnLaunch { selectedItem }

    // The top gap only appears when there is more than one category to pick from.
    Column(
        modifier = modifier.padding(top = if (categories.size > 1) 16.dp else 0.dp),
        verticalArrangement = Arrangement.Top
    ) {
        val scope = rememberCoroutineScope()

        // Reset whenever selectedCategory changes; holds -1 if that category is not in the list.
        val selectedIndex = remember(selectedCategory) { mutableIntStateOf(categories.indexOf(selectedCategory)) }

        // Category currently shown in the item row; follows the selection but can be changed by the user.
        val indexState = remember(categories) { mutableIntStateOf(selectedIndex.intValue) }

        // Only the initial position; for example, -1 becomes 0 here.
        val scrollState = rememberLazyListState(selectedIndex.intValue.coerceAtLeast(noIndex))

        val visibleItems = remember(categories) {
            // Recomputed whenever indexState changes; an index of -1 or one past the end gives an
            // empty item row.
            derivedStateOf { categories.getOrNull(indexState.intValue)?.items().orEmpty() }
        }

        // Position within selectedCategory's items, not within the shown category's items; -1 when
        // the item is absent.
        val itemIndex = remember(selectedItem) { mutableIntStateOf(selectedCategory.items().indexOf(selectedItem)) }

        val pendingItemIndex = remember { mutableIntStateOf(-1) }

        val itemScrollState = rememberLazyListState(itemIndex.intValue.coerceAtLeast(noIndex))

        // Keyed on the category's position, so it reruns only when that position changes.
        LaunchedEffect(categories.indexOf(selectedCategory)) {
            val index = selectedIndex.intValue
            categories.getOrNull(index)?.let(onItemLongClick)
            scope.launch { scrollState.animateScrollToItem(index.coerceAtLeast(noIndex)) }
            scope.launch { itemScrollState.animateScrollToItem(itemIndex.intValue.coerceAtLeast(noIndex)) }
        }

        // Any change of selection overrides the category the user was browsing.
        LaunchedEffect(selectedIndex.intValue) {
            indexState.intValue = selectedIndex.intValue
        }

        LaunchedEffect(itemIndex.intValue) {
            pendingItemIndex.intValue = itemIndex.intValue
            // A missing item (-1) leaves the item row where it is.
            if (itemIndex.intValue >= 0) {
                scope.launch { itemScrollState.animateScrollToItem(itemIndex.intValue) }
            }
        }

        LazyRow(
            state = scrollState,
            contentPadding = PaddingValues(horizontal = 15.dp)
        ) {
            ListCategories(categories, indexState, scope, selectedIndex, itemIndex, itemScrollState)
        }

        LazyRow(
            modifier = Modifier.fillMaxSize(),
            state = itemScrollState,
            contentPadding = PaddingValues(horizontal = 12.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            ListItems(
                visibleItems,
                categories,
                host,
                pendingItemIndex,
                onCategoryClick,
                onItemClick,
                indexState,
                selectedIndex,
                itemIndex
            )
        }
    }
}
