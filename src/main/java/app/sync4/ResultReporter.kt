/*
 * Refreshes the app config and then tracks exactly one analytics event, chosen by whether the
 * config reports enabled.
 */
package app.sync4

import app.analytics.events2.Analytics
import events.SessionStart as AnalyticsDisabledEvent
import events.LaunchFirstTime as AnalyticsEnabledEvent
import appconfig.AppConfigRepository
import kotlinx.coroutines.CoroutineScope

class ResultReporter(private val checker: AppConfigRepository, private val callback: Analytics) {

    suspend operator fun invoke(scope: CoroutineScope) {
        // The refresh suspends until done, so the check below runs after it.
        checker.refresh()
        // True tracks LaunchFirstTime and false tracks SessionStart, as the import aliases map
        // them.
        if (checker.isEnabled()) {
            callback.track(AnalyticsEnabledEvent)
        } else {
            callback.track(AnalyticsDisabledEvent)
        }
    }
}
