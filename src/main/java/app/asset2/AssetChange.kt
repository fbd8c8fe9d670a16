/*
 * Pairs an asset id with an int type, printed as AssetChangeType.
 */
package app.asset2

data class AssetChange(@JvmField val id: Any?, @JvmField val type: Int) {
    override fun toString(): String = "AssetChange(" +
        "id=" + id + ", " +
        "type=" + "AssetChangeType(type=" + type +
        ")" + ")"
}
