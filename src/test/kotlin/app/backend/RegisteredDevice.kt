/*
 * Registers a fresh device with the backend stub and builds the objects that app code needs on top
 * of it. The returned token and id are written to the app config's credentials store. A network
 * state holder and a device info provider are then built on that config and client. Tests
 * destructure the result and use the parts they need.
 */
package app.backend

import app.analytics2.AmplitudeTracker
import app.assets4.DeviceInfoProvider
import app.auth.AppsFlyerManager
import app.connectivity.ConnectivityCheckSettings
import app.network.NetworkStateHolder
import app.network.NetworkStrategy
import app.network.response.RegisterDeviceResponse
import app.request.RegisterDeviceRequest
import appconfig.AppConfigDataStore
import appconfig.AppConfigPreferences
import appconfig.AppConfigRepository
import arrow.core.Either
import com.landetia.android.app.AppCore
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import net.garrobex.HttpClientWrapper

/** A device registered with the backend stand-in, its credentials stored where the app keeps them. */
data class RegisteredDevice(
    val client: UserInfoClient,
    val config: AppConfigRepository,
    val device: RegisterDeviceResponse,
    val connection: NetworkStateHolder,
    val provider: DeviceInfoProvider,
)

/**
 * Needs a running BackendStub; if registration returns a Left, the cast to Either.Right throws
 * ClassCastException.
 */
suspend fun registerDevice(app: AppCore, scope: CoroutineScope): RegisteredDevice {
    val client = UserInfoClient(HttpClientWrapper("Robolectric test", "Android 15"))
    val config = AppConfigRepository(AppConfigPreferences(AppConfigDataStore(app)))
    val device = (client.registerDevice(RegisterDeviceRequest(
        advertisingId = null, androidId = "a1", amplitudeId = null, firebaseAppInstanceId = "f1",
        appsflyerId = null, language = "en", timezoneOffset = 0,
    )) as Either.Right).value
    /**
     * Stores the id and token as one pair, so the config handed to DeviceInfoProvider below
     * already holds them.
     */
    config.preferences.credentialsStore.set(device.deviceId to device.token)
    /**
     * Connectivity checks use default settings held in a flow that never changes.
     */
    val connection = NetworkStateHolder(NetworkStrategy(app), MutableStateFlow(ConnectivityCheckSettings()), scope)
    /**
     * The AppsFlyer manager is an empty object relying on the interface's defaults.
     */
    val provider = DeviceInfoProvider(app, config, client, connection, object : AppsFlyerManager {}, AmplitudeTracker(app))
    return RegisteredDevice(client, config, device, connection, provider)
}
