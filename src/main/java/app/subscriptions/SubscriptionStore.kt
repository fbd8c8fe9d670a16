/*
 * Exposes subscriptions saved in a Preferences DataStore through a store built by
 * Context2.createFlow. One SubscriptionsPrefsMapper turns preferences into nullable Subscriptions,
 * and another turns Subscriptions back into Preferences. Each mapper receives this store and is
 * told apart only by its second argument.
 */
package app.subscriptions

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.stringPreferencesKey
import app.subscriptions2.Subscriptions
import work.constraints.Context2
import kotlinx.serialization.json.Json

class SubscriptionStore(dataStore: DataStore<Preferences>) : DisconnectedAction {
    val json: Json = Json
    override val store = Context2.createFlow(
        dataStore,
        { preferences -> SubscriptionsPrefsMapper(this, 0)(preferences) as Subscriptions? },
        { subscriptions -> SubscriptionsPrefsMapper(this, 1)(subscriptions) as Preferences })

    companion object {
        val hasActiveSubscriptionKey = stringPreferencesKey("hasActiveSubscription")
    }
}
