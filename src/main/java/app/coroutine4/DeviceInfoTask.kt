/*
 * Startup initializer with priority 2 that reads the session and device keys from the provider and
 * sends analytics a DeviceRegistered event carrying the device key.
 */
package app.coroutine4

import app.assets4.DeviceInfoProvider
import app.analytics.events2.Analytics
import app.analytics.events2.DeviceRegistered
import app.initialization.Initializer

class DeviceInfoTask(
    private val liftDeviceInfoProvider: DeviceInfoProvider,
    private val analytics: Analytics
) : Initializer("DeviceInfo") {

    override fun getPriority(): Int = 2

    override suspend fun run() {
        val sessionKey = liftDeviceInfoProvider.getSessionKey()
        val deviceKey = liftDeviceInfoProvider.getDeviceKey()
        analytics.track(DeviceRegistered(deviceKey))
    }
}
