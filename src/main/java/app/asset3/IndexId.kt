/*
 * Identifies an asset source by an index paired with its asset type. Both feed equals and
 * hashCode, so the same index under two types gives two distinct keys.
 */
package app.asset3

import app.types.AssetType

internal class IndexId(
    val index: AssetIndex,
    override val type: AssetType,
) : AssetSource {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is IndexId) return false

        if (index != other.index) return false
        if (type != other.type) return false

        return true
    }

    /**
     * For example, an index hashing to 2 and a type hashing to 5 give 31 * 2 + 5 = 67.
     */
    override fun hashCode(): Int {
        var result = index.hashCode()
        result = 31 * result + type.hashCode()
        return result
    }

    override fun toString(): String {
        return "Index(index=${AssetIndex.describe(index.index)}, type=${type})"
    }
}
