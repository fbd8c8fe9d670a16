/*
 * Suspending callable that forwards its captured request to the owner's registerDevice and returns
 * the result.
 */
package app.assets4

import app.request.RegisterDeviceRequest

class LoadSuspendLambda(val owner: DeviceInfoProvider, val arg: RegisterDeviceRequest) {
    suspend operator fun invoke() = owner.registerDevice(arg)
}
