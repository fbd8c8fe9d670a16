/*
 * Completes the caller's optional deferred with a handle. Without persistence it completes at
 * once. With persistence it queues a WithContextCompletion that applies the request first.
 */
package app.asset

import app.asset3.AssetRef
import kotlinx.coroutines.CompletableDeferred

class ResultDispatcher(
    val owner:AssetManager,
    val deferred:CompletableDeferred<Any?>?,
    val callback:AssetRef,
) {
    fun dispatch(handle:Any,requiresPersistence:Boolean) {
        if(requiresPersistence) {
            owner.writeQueue.enqueue(WithContextCompletion(deferred,handle,owner,callback))
        } else {
            deferred?.complete(handle)
        }
    }
}
