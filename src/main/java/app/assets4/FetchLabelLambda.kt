/*
 * Suspending callable that returns the device token from the owner's config repository, or null.
 */
package app.assets4

import app.network.model.LiftDeviceToken

class FetchLabelLambda(val owner: DeviceInfoProvider) {
    suspend operator fun invoke(): LiftDeviceToken? =
        owner.appConfigRepository.getDeviceToken()
}
