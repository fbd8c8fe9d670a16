/*
 * Wraps a HandleInfo as an AssetHandle whose equality, hash and text form all defer to that
 * HandleInfo, so two wrappers are equal exactly when their HandleInfo values are.
 */
package app.asset3

internal class StrongHandle(val handle: HandleInfo) : AssetHandle {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is StrongHandle) return false

        if (handle != other.handle) return false

        return true
    }

    override fun hashCode(): Int {
        return handle.hashCode()
    }

    override fun toString(): String {
        return "Strong(handle=$handle)"
    }
}
