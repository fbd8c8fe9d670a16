package app.asset

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/**
 * The asset manager's loop, launched from its init on the background scope: runs the queued jobs
 * with handlers on the update dispatcher and updates on the background one. The provider is
 * published in the scopes' valueHolder first, for the timed updates (loadAssetCoroutine).
 */
internal class DecodeOptions(val owner: AssetManager, val continuation: Continuation<*>?) :
    suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val provider = ItemProvider(owner.scopes.updateDispatcher, owner.scopes.backgroundDispatcher)
        owner.scopes.valueHolder.value = provider
        owner.writeQueue.runEach(provider)
    }
}
