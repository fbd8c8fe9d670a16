package app.assets3

/**
 * Holds an asset list and the position of the next item to hand out.
 */
class AssetIterator(val assets: List<*>) {
    var index: Int = 0
}
