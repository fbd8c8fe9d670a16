/*
 * Holds the identity and settings of one asset handle as a value. Equality, hashing and the text
 * form all come from the same five properties, so two instances built from equal parts act as the
 * same key in hash maps and sets.
 */
package app.asset3

class HandleInfo(
    val id: AssetSource,
    val isManaged: Boolean,
    val isShared: Boolean,
    val uri: String?,
    val config: AssetConfig?,
) {
    /**
     * Compares field by field and stops at the first mismatch; uri and config also match when both
     * are null.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is HandleInfo) return false

        if (id != other.id) return false
        if (isManaged != other.isManaged) return false
        if (isShared != other.isShared) return false
        if (uri != other.uri) return false
        if (config != other.config) return false

        return true
    }

    /**
     * Folds each field in with the usual multiply-by-31 scheme, and a null uri or config adds 0,
     * so equal instances give equal hashes.
     */
    override fun hashCode(): Int {
        var result = id.hashCode()
        result = 31 * result + isManaged.hashCode()
        result = 31 * result + isShared.hashCode()
        result = 31 * result + (uri?.hashCode() ?: 0)
        result = 31 * result + (config?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "StrongHandle(id=$id, isManaged=$isManaged, isShared=$isShared, uri=${uri ?: "null"}, config=${config})"
    }

}
