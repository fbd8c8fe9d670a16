package app.ui

import app.items.ReelItem
import kotlinx.collections.immutable.ImmutableList

/**
 * Maps a ReelItem to its template id (kind 0), or turns an ImmutableList into a lazy sequence of
 * its ReelItem elements.
 */
class ItemIdMapper(private val kind: Int) : (Any?) -> Any? {
    override fun invoke(p0: Any?): Any? {
        return when (kind) {
            0 -> (p0 as ReelItem).content.template.id
            else -> (p0 as ImmutableList<*>).asSequence().filter(ItemTypePredicate.IsItem)
        }
    }

    companion object {
        val ItemId = ItemIdMapper(0)
        val SectionItems = ItemIdMapper(1)
    }
}
