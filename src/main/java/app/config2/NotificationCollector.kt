/*
 * Turns each collected notification request into a launch of the permission request and then sets
 * the shared boolean true. In SplashContent that boolean is splashVisible, so the logo animation
 * begins only once the first request arrives.
 */
package app.config2

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import app.analytics.events2.Analytics
import app.permission.PermissionRequestState
import app.config2.PermissionRequest as NotificationRequested
import app.reel.sink.Sink as EventSink
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow

/**
 * Collects [notifications] until the surrounding scope is cancelled.
 */
internal fun notificationCollector(
    notifications: Flow<NotificationRequested>,
    controller: PermissionRequestState,
    analyticsHandler: Analytics,
    state: State<EventSink>,
    permissionState: MutableState<Boolean>
): suspend CoroutineScope.() -> Unit = {
    notifications.collect {
        controller.launchPermissionRequest()
        permissionState.value = true
    }
}
