/*
 * A Worker that turns the auth manager's refresh trigger into deeplink handler states and feeds
 * them to an AuthStateCollector bound to the sink.
 */
package app.authflow

import app.analytics.events2.Analytics
import appconfig.AppConfigRepository
import app.facebook.auth.UserStateHolder
import app.flow6.ProjectFlowCollector
import app.flow6.TransformFlow
import app.network.NetworkStrategyLambda
import app.work.RequestSource
import app.work.Worker
import kotlinx.coroutines.flow.buffer
import kotlinx.coroutines.flow.transformLatest

class DeeplinkAuthHandler(
    val deeplinkAuthManager: UserStateHolder,
    val analytics: Analytics,
    val appConfigRepository: AppConfigRepository
) : Worker {

    override suspend fun work(sink: RequestSource) {
        val manager = deeplinkAuthManager
        TransformFlow(manager.refreshTrigger, 2)
            .transformLatest(NetworkStrategyLambda<Any?, Any?>(1, manager, null))
            .buffer(2)
            .collect(ProjectFlowCollector(1, AuthStateCollector(sink, this), manager))
    }
}
