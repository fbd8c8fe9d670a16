/*
 * Registers a startup task that listens for conversion data on the analytics event flow and posts
 * each item to the backend, retrying on failure. run only launches the collection in the injected
 * scope, so it returns without waiting for any event. Each send reads the session key, turns the
 * five sub values into strings, waits for connectivity before every attempt and logs how it ended.
 * Because collectLatest is used, a newer event cancels a send that is still in progress.
 */
package app.analytics.appsflyer

import analytics.AnalyticsEventFlow
import app.analytics.events2.ConversionData
import app.backend.UserInfoSource
import app.connectivity.awaitReady
import app.device.DeviceCredentialsProvider
import app.flow3.FlowAdapter
import app.initialization.Initializer
import app.logging.Logger
import app.network.NetworkStateHolder
import app.request.AfDataRequest
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import kotlin.time.Duration.Companion.seconds
import arrow.core.Either
import arrow.resilience.Schedule
import arrow.resilience.retryEither

class SendAfDataInitializer(
    private val deviceApi: UserInfoSource,
    private val deviceInfoProvider: DeviceCredentialsProvider,
    private val connectionManager: NetworkStateHolder,
    private val analyticsEventFlow: AnalyticsEventFlow,
    private val requestScope: CoroutineScope
) : Initializer(name = "SendAfData") {

    override fun getPriority(): Int = 1

    override suspend fun run() {
        requestScope.launch {
            // Bound reference to sendConversionDataRequest
            FlowAdapter(analyticsEventFlow, 4)
                .collectLatest(
                    ::sendConversionDataRequest as suspend (Any?) -> Unit
                )
        }
    }

    suspend fun sendConversionDataRequest(data: ConversionData) {
        val sessionToken = deviceInfoProvider.getSessionKey()
        val payload = AfDataRequest(
            afSub1 = data.afSub1?.toString(),
            afSub2 = data.afSub2?.toString(),
            afSub3 = data.afSub3?.toString(),
            afSub4 = data.afSub4?.toString(),
            afSub5 = data.afSub5?.toString()
        )

        // Retry schedule for the request: waits from 2 s growing by 1.5, at most 10 retries
        val schedule = Schedule.exponential<Any?>(2.seconds, 1.5).and(Schedule.recurs(10L))

        // retryEither repeats the block only while it yields Left and the schedule still allows
        // another try; the last Left is returned when the schedule stops.
        val result = schedule.retryEither {
            // Sits inside the block, so every retry waits for the network again instead of failing
            // at once while offline.
            connectionManager.awaitReady()
            deviceApi.register(sessionToken, payload)
        }
        // A finished result is either Left or Right, so exactly one of these two messages is
        // logged.
        if (result is Either.Left) {
            Logger.log("Failed to send AF data: ${result.value}", "SendAfDataInitializer")
        }
        if (result is Either.Right) {
            Logger.log("AF data has been sent!", "SendAfDataInitializer")
        }
    }

}
