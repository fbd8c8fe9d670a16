/*
 * Event carrying tracks per category; an empty map sets the lift slot to EmptySlot.
 */
package app.feed.paging

import music.Category
import music.Track
import options.ItemList
import options.PersistentMap

data class LoadedData(
    val data: PersistentMap<Category, ItemList<Track>>
) : PreSelection
