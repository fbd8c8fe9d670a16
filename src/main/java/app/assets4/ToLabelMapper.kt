/*
 * Stateless function object that takes the token out of a device registration response.
 */
package app.assets4

import app.network.model.LiftDeviceToken
import app.network.response.RegisterDeviceResponse

object ToLabelMapper : Function1<RegisterDeviceResponse, LiftDeviceToken> {
    override fun invoke(it: RegisterDeviceResponse) = it.token
}
