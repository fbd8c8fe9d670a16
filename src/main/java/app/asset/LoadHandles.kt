package app.asset

import app.asset3.AssetHandle

/** Handle paired with its metadata and asset. */
data class LoadHandles(
    val handle: AssetHandle,
    val metadata: Any?,
    val asset: Any?
) {
    val handleRef: AssetHandle get() = handle

    /**
     * Prints as LoadHandle(...), singular, not as the class name.
     */
    override fun toString(): String = "LoadHandle(handle=$handle, metadata=$metadata, asset=$asset)"
}
