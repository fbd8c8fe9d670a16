/*
 * Music state once loaded: each category mapped to its track list.
 */
package app.music.select

import music.Category
import music.Track
import options.ItemList
import options.PersistentMap

data class Loaded(
    val musicByCategories: PersistentMap<Category, ItemList<Track>>,
) : MusicState
