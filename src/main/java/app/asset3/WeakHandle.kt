/*
 * AssetHandle that refers to an asset only through its AssetId, with equality and hashing taken
 * from that id.
 */
package app.asset3

class WeakHandle(val id: AssetId) : AssetHandle {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is WeakHandle) return false

        if (id != other.id) return false

        return true
    }

    override fun hashCode(): Int {
        return id.hashCode()
    }

    override fun toString(): String {
        return "Weak(id=$id)"
    }

    companion object {
        /**
         * Lambda that builds a WeakHandle from an id, usable wherever an (AssetId) -> WeakHandle
         * function is expected.
         */
        val DEFAULT_FACTORY = { id: AssetId -> WeakHandle(id) }
    }
}
