package app.asset

import app.support.AppHelpers
import kotlin.coroutines.Continuation

/**
 * A fresh asset's handler (AssetManager.dispatchResult): the asset is put into the asset store of
 * its type under the loaded ref's id ([AssetOperations.insert]).
 */
internal class ActionInvoker(
    val handles: AssetOperations,
    val result: JustLoadedResult,
    val asset: Any,
    val context: Continuation<*>?,
) : () -> Unit {
    override fun invoke() {
        handles.insert(AppHelpers.toWorkHandleSource(result.handle), asset)
    }
}
