/*
 * Inline AssetRef over an AssetSource, compared by the wrapped source.
 */
package app.asset3

@JvmInline
internal value class WeakIdRef(val id: AssetSource) : AssetRef {

    override fun toString(): String {
        return "Weak(id=$id)"
    }
}
