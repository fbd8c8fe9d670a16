package app.asset

import kotlinx.coroutines.CoroutineScope

/** [update] run with [context] as the block of a withContext. */
internal class ScopedBlock(val update: suspend (ItemProvider) -> Unit, val context: ItemProvider) :
    suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        update(context)
    }
}
