package app.assets4

import android.provider.Settings
import app.analytics2.AmplitudeTracker
import app.logging.Logger2
import app.auth.AppsFlyerManager
import app.auth.AppsFlyerTracker
import app.connectivity.awaitReady
import app.backend.UserInfoSource
import app.device.DeviceCredentialsProvider
import app.functional.Left
import app.functional.Right
import app.logging.Logger
import app.network.NetworkStateHolder
import app.network.error.LiftBackendError
import app.network.error.NetworkError
import app.network.error.ResponseError
import app.network.error.UnexpectedError
import app.network.model.LiftDeviceId
import app.network.model.LiftDeviceToken
import app.network.response.RegisterDeviceResponse
import app.request.RegisterDeviceRequest
import arrow.resilience.Schedule
import arrow.resilience.retry
import appconfig.AppConfigPreferences
import appconfig.AppConfigRepository
import com.google.android.gms.ads.identifier.AdvertisingIdClient
import com.google.firebase.installations.FirebaseInstallations
import com.landetia.android.app.AppCore
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.tasks.await
import kotlinx.coroutines.withContext
import java.util.Locale
import java.util.TimeZone
import kotlin.time.Duration.Companion.seconds

class DeviceInfoProvider(
    private val context: AppCore,
    internal val appConfigRepository: AppConfigRepository,
    private val backendDataSource: UserInfoSource,
    private val connectionManager: NetworkStateHolder,
    private val appFlyerManager: AppsFlyerManager,
    private val amplitudeManager: AmplitudeTracker,
) : DeviceCredentialsProvider {

    private val mutex = Mutex()

    suspend fun registerDevice(request: RegisterDeviceRequest): RegisterDeviceResponse {
        // Suspends until the network is reported ready, so the request is not sent while offline.
        connectionManager.awaitReady()

        when (val result = backendDataSource.registerDevice(request)) {
            is Right -> return result.value
            is Left -> {
                when (val error = result.value) {
                    is LiftBackendError -> {
                        Logger.i("Backend error[${error.code}]: ${error.message}", tag = TAG)
                    }

                    is NetworkError -> {
                        Logger.e("Network error", TAG, error.throwable)
                    }

                    is ResponseError -> {
                        Logger.e("Serialization error", TAG, error.throwable)
                    }

                    is UnexpectedError -> {
                        Logger.e("Unknown error", TAG, error.throwable)
                    }
                }
            }
        }

        // Any Left result ends here with an IllegalStateException after its error is logged; only
        // Right returns a response.
        error("Failed to register device")
    }

    /**
     * Fetches device information from the api and stores it.
     *
     * @return device information received from the api
     */
    suspend fun fetchDeviceInfo(): RegisterDeviceResponse {
        val request = collectDeviceInfo()
        // Waits start at 1s and grow by a factor of 1.5 (1s, 1.5s, 2.25s, 3.375s…), bounded by
        // 12 retries (arrow's Schedule, which app/combine copies).
        val retryPolicy = Schedule.exponential<Throwable>(1.seconds, 1.5).and(Schedule.recurs(12))
        val deviceInfo = retryPolicy.retry { registerDevice(request) }

        // Throws ClassCastException unless the repository's source is AppConfigPreferences.
        val preferences: AppConfigPreferences = appConfigRepository.preferences
        // Id and token are written as one pair, so both always come from the same registration
        // response.
        preferences.credentialsStore.set(
            deviceInfo.deviceId to deviceInfo.token,
        )
        return deviceInfo
    }

    /**
     * Collects device information required for the initial register retrieval from the server.
     *
     * @return request containing device information
     */
    suspend fun collectDeviceInfo(): RegisterDeviceRequest {
        // Reading the advertising id blocks, so it runs on the IO dispatcher; without one (no Play
        // services, or tracking limited) it is null and the failure is logged.
        val oaid = withContext(Dispatchers.IO) {
            runCatching { AdvertisingIdClient.getAdvertisingIdInfo(context).id }
                .onFailure { Logger2.error("", TAG, it) }
                .getOrNull()
        }
        val aid = Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID)
        val deviceAmplitudeId = amplitudeManager.awaitDeviceId()
        // await suspends until the Firebase Task completes and throws if the Task fails.
        val fcmToken = FirebaseInstallations.getInstance().id.await()
        // Throws ClassCastException unless the injected manager is an AppsFlyerTracker.
        val appsFlyerTracker = appFlyerManager as AppsFlyerTracker
        val appsFlyerId = appsFlyerTracker.getAppsFlyer().getAppsFlyerUID(appsFlyerTracker.context)
        val lang = Locale.getDefault().language
        // Offset in milliseconds from UTC without daylight saving, e.g. UTC+2 gives 7200000.
        val timezoneOffset = TimeZone.getDefault().rawOffset
        return RegisterDeviceRequest(
            timezoneOffset = timezoneOffset,
            advertisingId = oaid,
            androidId = aid,
            amplitudeId = deviceAmplitudeId,
            firebaseAppInstanceId = fcmToken,
            appsflyerId = appsFlyerId,
            language = lang,
        )
    }

    /**
     * Returns the value found by [lookup]. If there is none, the [mutex] is locked and [lookup]
     * is tried again, so that only one caller fetches the value.
     *
     * If the value still does not exist, the
     * [fetchDeviceInfo] method is called to fetch it from the api, then [transform] transforms
     * the result of the api and returns the desired type.
     *
     * @param lookup the function that checks the local storage for the value.
     * @param transform the function that transforms to desired return type.
     */
    suspend fun <T> withMutex(
        lookup: suspend () -> T?,
        transform: (RegisterDeviceResponse) -> T,
    ): T {
        // The first lookup skips the lock when the value is already stored. The second one, under
        // the lock, stops callers that were waiting on the mutex from fetching again once the
        // first caller has finished.
        return lookup()
            ?: mutex.withLock { lookup() ?: transform(fetchDeviceInfo()) }
    }

    /** Retrieves the device id for the user. */
    override suspend fun getDeviceKey(): String {
        return withMutex(
            { appConfigRepository.getDeviceId() },
            { it.deviceId },
        ).value
    }

    /** Retrieves the session token for the user. */
    override suspend fun getSessionKey(): String {
        return withMutex(
            { appConfigRepository.getDeviceToken() },
            { it.token },
        ).value
    }

    companion object {
        private const val TAG = "DeviceInfoProvider"
    }
}
