package app.asset

import app.analytics3.AssetScopes

class AssetSuspendBlock(
    private val block: suspend Any.() -> Unit,
    private val scopes: AssetScopes,
) {
    suspend fun run() {
        // workHandle must be set before run is called, or the !! throws NullPointerException.
        val data = scopes.holder.workHandle!!
        block(data)
    }
}
