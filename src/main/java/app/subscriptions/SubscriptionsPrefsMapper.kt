/*
 * Converts between DataStore Preferences and Subscriptions, with the direction picked by mode.
 * Mode 0 decodes the JSON string stored under hasActiveSubscriptionKey and returns null when the
 * key is absent or decoding fails. Any other mode encodes Subscriptions into a one-key Preferences
 * and falls back to empty preferences. Both directions log their outcome, but the casts sit
 * outside runCatching, so a value of the wrong type throws.
 */
package app.subscriptions

import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.preferencesOf
import app.logging.Logger2
import app.subscriptions2.Subscriptions

class SubscriptionsPrefsMapper(
    val repository: SubscriptionsDataSource,
    val mode: Int,
) : (Any?) -> Any? {

    override fun invoke(value: Any?): Any? {
        when (mode) {
            0 -> {
                val preferences = value as Preferences
                val json = preferences[SubscriptionsDataSource.hasActiveSubscriptionKey]
                    ?: return null
                return runCatching {
                    repository.json.decodeFromString(Subscriptions.serializer(), json)
                }
                    .onFailure { Logger2.warn("Decoding failed", "SubscriptionsDataSource", it) }
                    .onSuccess { Logger2.plantLog(2, "Fetched subscriptions: $it", "SubscriptionsDataSource") }
                    .getOrNull()
            }
            else -> {
                val subscriptions = value as Subscriptions?
                if (subscriptions == null) return preferencesOf()
                val result = runCatching {
                    val encoded = repository.json.encodeToString(Subscriptions.serializer(), subscriptions)
                    preferencesOf(SubscriptionsDataSource.hasActiveSubscriptionKey to encoded)
                }
                // Only an encoding failure is reported, and the empty fallback below then leaves
                // the key out.
                if (result.exceptionOrNull() != null) {
                    Logger2.report("Encoding failed", tag = "SubscriptionsDataSource")
                }
                result.onSuccess {
                    Logger2.plantLog(2, "Saved subscriptions: $subscriptions", "SubscriptionsDataSource")
                }
                return result.getOrElse { preferencesOf() }
            }
        }
    }
}
