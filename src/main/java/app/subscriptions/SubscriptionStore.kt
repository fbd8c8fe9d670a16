package app.subscriptions

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.booleanPreferencesKey
import app.storage.createFlow
import kotlinx.serialization.json.Json

/**
 * Subscription state is kept in a Preferences DataStore.
 */
class SubscriptionStore(dataStore: DataStore<Preferences>) : SubscriptionStatusStore {
    val json: Json = Json
    private val state = dataStore.createFlow(
        { preference -> SubscriptionState(json) },
        { subscriptionState, newState -> newState.encode(json) })

    companion object {
        // Entries are looked up by this name, so renaming it leaves earlier saved values unread.
        val hasActiveSubscriptionKey = booleanPreferencesKey("hasActiveSubscription")
    }
}
