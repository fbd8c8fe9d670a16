package loading

import app.itemsource.ItemSource
import kotlinx.collections.immutable.ImmutableList

/**
 * Resolves a list of stored items for a request (app.reels2.SwitchingFlowCollector kind 9 hands it
 * each list a source flow emits): ReelTemplateSource gives the reel templates' previews.
 */
interface ItemResolver {
    suspend fun resolve(source: ItemSource, items: ImmutableList<*>): Any?
}
