/*
 * Runs VideoPreloadCoroutine inside coroutineScope, so invoke returns only after all its child
 * coroutines finish.
 */
package app.processing

import kotlinx.coroutines.coroutineScope
import app.reel.sink.Sink

class RunInCoroutineScopeLambda(private val owner: PromotionViewModel)
{
    suspend operator fun invoke(data: Sink)
    {
        coroutineScope {
            VideoPreloadCoroutine(owner, data).invoke(this)
        }
    }
}
