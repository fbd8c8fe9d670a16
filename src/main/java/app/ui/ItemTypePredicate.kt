package app.ui

import app.items.ReelItem

/**
 * Type test that keeps only ReelItem values; IsItem filters section lists inside ItemIdMapper.
 */
class ItemTypePredicate(private val kind: Int) : (Any?) -> Boolean {
    override fun invoke(p0: Any?): Boolean {
        return when (kind) {
            0 -> p0 is ReelItem
            else -> p0 is ReelItem
        }
    }

    companion object {
        val IsItem = ItemTypePredicate(0)
        val IsItemAlt = ItemTypePredicate(1)
    }
}
