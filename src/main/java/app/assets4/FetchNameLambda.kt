/*
 * Suspending callable that returns the device id from the owner's config repository, or null.
 */
package app.assets4

import app.network.model.LiftDeviceId

class FetchNameLambda(val owner: DeviceInfoProvider) {
    suspend operator fun invoke(): LiftDeviceId? =
        owner.appConfigRepository.getDeviceId()
}
