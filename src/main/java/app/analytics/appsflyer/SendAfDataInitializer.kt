package app.analytics.appsflyer

import analytics.AnalyticsEventFlow
import app.analytics.events2.ConversionData
import app.api.UserInfoSource
import app.connectivity.awaitReady
import app.device.DeviceInfoProvider
import app.flow3.FlowAdapter
import app.initialization.Initializer
import app.logging.Logger
import app.network.NetworkStateHolder
import app.request.AfDataRequest
import app.retry.RetryScheduleLambda
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import kotlin.time.Duration.Companion.seconds
import app.combine.E_2

class SendAfDataInitializer(
    private val deviceApi: UserInfoSource,
    private val deviceInfoProvider: DeviceInfoProvider,
    private val connectionManager: NetworkStateHolder,
    private val analyticsEventFlow: AnalyticsEventFlow,
    private val requestScope: CoroutineScope
) : Initializer(name = "SendAfData") {

    override val priority: Int = 1

    override suspend fun run() {
        // The launch lets run return at once. collectLatest cancels a send still in progress,
        // retries included, when a newer event arrives, so an older event's request can be
        // abandoned midway.
        requestScope.launch {
            // Bound reference to sendConversionDataRequest
            FlowAdapter(analyticsEventFlow, 4)
                .collectLatest(
                    UniformLocationResolver(
                        2, this@SendAfDataInitializer, SendAfDataInitializer::class.java,
                        "sendConversionDataRequest",
                        "sendConversionDataRequest(Lcom/landetia/android/app/analytics/api/ConversionData;Lkotlin/coroutines/Continuation;)Ljava/lang/Object;",
                        0, 0,
                    ) as suspend (ConversionData) -> Unit
                )
        }
    }

    suspend fun sendConversionDataRequest(data: ConversionData) {
        // Read once per event, so every retry reuses the same session key.
        val sessionToken = deviceInfoProvider.getSessionKey()
        // Null sub fields stay null instead of becoming the text "null".
        val payload = AfDataRequest(
            sub1 = data.afSub1?.toString(),
            sub2 = data.afSub2?.toString(),
            sub3 = data.afSub3?.toString(),
            sub4 = data.afSub4?.toString(),
            sub5 = data.afSub5?.toString()
        )

        // Retry schedule for the request, built from the library's steps
        val schedule = E_2.d(
            E_2.f(
                E_2.j(
                    E_2.c(w4.a_2(2.seconds, 1.5, null), w4.h_2(10L, null)),
                    w4.d_2(2, null)
                ),
                RetryScheduleLambda(3, 6, null)
            ),
            RetryScheduleLambda(3, 7, null)
        )

        val result = E_2.g(schedule) {
            // Each attempt first waits for the connection to be ready.
            connectionManager.awaitReady()
            deviceApi.register(sessionToken, payload)
        }
        // A failed result is only logged, not rethrown.
        if (result is p4.a_2) {
            Logger.d("Failed to send AF data: ${result.a}", "SendAfDataInitializer")
        }
        if (result is p4.b_2) {
            Logger.d("AF data has been sent!", "SendAfDataInitializer")
        }
    }

}
