/*
 * Queued by ResultDispatcher: runs an ApplyAssetRequest for the handle on the provider's work
 * context, and only after that completes the optional deferred with the handle.
 */
package app.asset

import app.asset3.AssetRef
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.withContext

internal class WithContextCompletion(
    val deferred:CompletableDeferred<Any?>?,
    val handle:Any,
    val owner:AssetManager,
    val request:AssetRef,
) : suspend (ItemProvider) -> Unit {
    override suspend fun invoke(context:ItemProvider) {
        val update=ApplyAssetRequest(owner,request,handle)
        withContext(context.workContext,ScopedBlock(update,context))
        deferred?.complete(handle)
    }
}
