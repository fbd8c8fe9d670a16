package app.analytics2

import analytics.amplitude.AmplitudeEvent
import analytics2.AmplitudeConfig
import analytics2.EventConfig
import app.support.lazyMessage
import com.landetia.android.app.AppCore
import logging.Logger2

class AmplitudeTracker(context: AppCore) {
    val amplitude = EventConfig(AmplitudeConfig(context, emptySet()))

    init {
        amplitude.lifecycle.start()
    }

    /**
     * Suspends until amplitude is ready, then returns null instead of reading identityContainer
     * when no identity container exists.
     */
    suspend fun awaitDeviceId(): String? {
        amplitude.ready.await()
        return if (amplitude.identityContainerOrNull != null) {
            amplitude.identityContainer.identityManager.getIdentity().deviceId
        } else {
            null
        }
    }

    fun track(event: AmplitudeEvent) {
        val baseEvent = event.toBaseEvent()
        amplitude.trackEvent(baseEvent)
        Logger2.log(2, lazyMessage { event.buildBoxTable() }, "AmplitudeManager")
    }
}
