/*
 * Holds the settings state, which the reducer replaces through copy, one field per update.
 */
package app.settings

import app.reel.sink.Sink
import app.social.User
import options.ItemList2

public data class SettingsState(val content: ItemList2<SettingsSection>, val user: User?, val hasActiveSubscription: Boolean, val sink: Sink)
