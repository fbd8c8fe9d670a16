package app.config2

import android.os.Build
import app.analytics.events2.Analytics
import app.analytics.events2.ClientQueueManager
import app.analytics.events2.PushPopupPressed

/**
 * Reports the answer to the splash's notification request as the push pop-up's pressed event.
 * Below API 33, where posting notifications needs no runtime permission, or without that answer,
 * nothing is reported.
 */
internal fun Analytics.logPermissionResults(results: Map<String, Boolean>) {
    if (Build.VERSION.SDK_INT >= 33) {
        val granted = results["android.permission.POST_NOTIFICATIONS"] ?: return
        track(PushPopupPressed(if (granted) ClientQueueManager.Granted else ClientQueueManager.NotGranted))
    }
}
