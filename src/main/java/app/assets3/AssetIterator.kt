/*
 * Holds a list and a read position that callers advance themselves.
 */
package app.assets3

class AssetIterator(@JvmField val assets: List<*>) {
    @JvmField
    var index: Int = 0
}
