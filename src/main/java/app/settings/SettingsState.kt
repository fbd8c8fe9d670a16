package app.settings

import app.reel.sink.Sink
import app.social.User

/**
 * A null user makes EmailClicked and SignInClicked no-ops in the reducer.
 */
public data class SettingsState(val content: Sl.c_2, val user: User?, val hasActiveSubscription: Boolean, val sink: Sink)
