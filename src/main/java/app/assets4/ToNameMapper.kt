/*
 * Stateless function object that takes the device id out of a registration response.
 */
package app.assets4

import app.network.model.LiftDeviceId
import app.network.response.RegisterDeviceResponse

object ToNameMapper : Function1<RegisterDeviceResponse, LiftDeviceId> {
    override fun invoke(it: RegisterDeviceResponse) = it.deviceId
}
