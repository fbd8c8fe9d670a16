package app.asset

import app.analytics3.AssetScopes

class AssetSuspendBlock(
    private val block: suspend Any.() -> Unit,
    private val scopes: AssetScopes,
) {
    suspend fun run() {
        // The scopes' value must be set before run is called, or the !! throws NullPointerException.
        val data = scopes.valueHolder.value!!
        block(data)
    }
}
