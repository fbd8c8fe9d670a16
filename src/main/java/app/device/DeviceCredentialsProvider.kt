package app.device

/**
 * The device's credentials on the app's backend: its id and its session token, both from the
 * device's registration, made on first use (app.assets4.DeviceInfoProvider).
 */
interface DeviceCredentialsProvider {
    suspend fun getDeviceKey(): String

    suspend fun getSessionKey(): String
}
