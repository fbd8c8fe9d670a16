/*
 * Two messages for opening reels, each carrying the selected id, the list of ids and the category
 * name. One is an IntroAction and one an IntroEvent over ItemList.
 */
package app.ui

import kotlinx.collections.immutable.ImmutableList
import options.ItemList
import java.util.UUID

data class OpenReels(val selected: UUID, val ids: ImmutableList<UUID>, val categoryName: String) : IntroAction {
  override fun toString(): String = "OpenReels(selected=$selected, ids=$ids, categoryName=$categoryName)"
}

data class OpenReels2(
    val selected: UUID,
    val ids: ItemList<UUID>,
    val categoryName: String,
) : IntroEvent
