package app.ecs

import app.billing3.ReviewFlowAction
import app.stats.RepositoryBinderSource
import app.work.RequestSource
import app.work.Worker
import com.google.android.play.core.review.ReviewManagerFactory
import com.landetia.android.app.AppCore
import events.channel.ChannelEventBus
import events.channel.IntentResults
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.tasks.await

/**
 * The rate-us service (its log tag is RateUsUiService): once the user has saved or shared a result
 * (the rate-us store's flag, which the export, reel and remove-bg screens set), it asks Play for an
 * in-app review and hands it on [intents] to MainActivity (ReviewFlowAction's review kind), then
 * clears the flag. The service router runs it as a Worker.
 */
class AsyncEcsContext(val context: AppCore, val repository: RepositoryBinderSource) : Worker, IntentResults {
    private val intentSource = ChannelEventBus()

    override fun intents() = intentSource.events()

    override suspend fun work(sink: RequestSource) {
        repository.exported.filter { it }.collect {
            val reviewClient = ReviewManagerFactory.create(context)
            val deferred = CompletableDeferred<Any?>()
            intentSource.emit(ReviewFlowAction(reviewClient, reviewClient.requestReviewFlow().await(), deferred, 1))
            deferred.await()
            repository.setExported(false)
        }
    }
}
