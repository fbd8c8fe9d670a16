/*
 * Inline AssetRef over a HandleInfo; its equality comes from the wrapped value.
 */
package app.asset3

@JvmInline
internal value class StrongHandleRef(val handle: HandleInfo) : AssetRef {

    override fun toString(): String {
        return "Strong(handle=$handle)"
    }
}
