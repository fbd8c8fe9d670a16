package app.ui

import options.ItemList
import java.util.UUID

/**
 * Event carrying the chosen id together with the full id list and category name.
 */
data class OpenReels(
    val selected: UUID,
    val ids: ItemList<UUID>,
    val categoryName: String,
) : IntroEvent
