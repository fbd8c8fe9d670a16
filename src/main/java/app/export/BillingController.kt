package app.export

import app.permission.PermissionRequestState
import app.reel.sink.Sink

/**
 * What [DelayedLifecycleAction] runs each time its owner is resumed after the permission request:
 * once every permission is granted, the callback gets the result, as it does when they already were.
 */
class BillingController(
    private val controller: PermissionRequestState,
    private val callback: Sink,
) {
    fun run() {
        if (controller.isAllGranted) callback.invoke(Unit)
    }
}
