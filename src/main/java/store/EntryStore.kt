package store

import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.toImmutableList

/**
 * A list with one selected entry, as the remove-background editor keeps its export formats
 * (RemoveBgFormats: the first one selected).
 */
data class EntryStore<T>(val items: ImmutableList<T>, val selectedIndex: Int) {
    val selectedItem: T get() = items[selectedIndex]

    /** The selected entry's index, the entry count and an entry by index, as the reel preview's pager reads them. */
    val index: Int get() = selectedIndex
    val size: Int get() = items.size
    operator fun get(index: Int): T = items[index]

    /** Each entry replaced by [transform]'s result; the selection stays at its index. */
    fun mapFormats(transform: (T) -> T): EntryStore<T> = copy(items = items.map(transform).toImmutableList())

    /** The same entries with [item] selected. */
    fun select(item: T): EntryStore<T> = copy(selectedIndex = items.indexOf(item))
}
