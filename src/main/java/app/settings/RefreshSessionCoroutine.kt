/*
 * Refreshes the session by running a logout request, tracking, a 500 ms pause and a subscription
 * refresh between SettingsOpened and SettingsClosed.
 */
package app.settings

import events.ColorFill as SessionRefreshed
import app.subscriptions2.refresh
import kotlin.time.Duration.Companion.milliseconds
import kotlinx.coroutines.delay

suspend fun ProfileViewModel.refreshSessionCoroutine() {
    handle(SettingsOpened)
    authManager.requestLogout()
    analytics.track(SessionRefreshed)
    delay(500.milliseconds)
    subscriptions.refresh()
    handle(SettingsClosed)
}
