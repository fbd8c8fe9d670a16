package app.analytics2

import analytics.amplitude.AmplitudeEvent
import app.network.http.BackendSettings
import app.support.lazyMessage
import com.amplitude.android.Amplitude
import com.amplitude.android.Configuration
import com.landetia.android.app.AppCore
import logging.Logger2

class AmplitudeTracker(context: AppCore) {
    // The served Amplitude client. The app holds no project key: the setting
    // `amplitude.key` (system property, or AMPLITUDE_KEY) gives one; the events go to the server
    // of the `backend.url` setting, the backend stand-in on this machine.
    val amplitude = Amplitude(
        Configuration(
            apiKey = System.getProperty("amplitude.key") ?: System.getenv("AMPLITUDE_KEY") ?: "stand-in",
            context = context,
            serverUrl = BackendSettings.baseUrl + "/2/httpapi"
        )
    )

    /**
     * Suspends until amplitude is built, then returns its device id, or null when it could not
     * be built.
     */
    suspend fun awaitDeviceId(): String? {
        return if (amplitude.isBuilt.await()) {
            amplitude.idContainer.identityManager.getIdentity().deviceId
        } else {
            null
        }
    }

    fun track(event: AmplitudeEvent) {
        val baseEvent = event.toBaseEvent()
        amplitude.track(baseEvent)
        Logger2.log(2, lazyMessage { event.buildBoxTable() }, "AmplitudeManager")
    }
}
