package app.callbacks

import app.analytics.events2.AnalyticsEvent
import app.analytics.events2.ContextShown
import app.ui.settings.LoginArguments

/** The event a sign-in screen reports when shown (ReportOnLaunch): kind 9, shown from the arguments' context. */
class LaunchCallback(val arguments: LoginArguments, val kind: Int) : () -> AnalyticsEvent {
    override fun invoke(): AnalyticsEvent = ContextShown(arguments.context)
}
