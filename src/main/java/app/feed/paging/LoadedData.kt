package app.feed.paging

import options.PersistentMap

/**
 * An empty map makes the reducer store EmptySlot instead of LoadedState.
 */
data class LoadedData(
    val data: PersistentMap
) : PreSelection
