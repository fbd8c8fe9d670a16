/*
 * Persists per-survey statistics as one JSON string in the "surveys" preference store that
 * ConfigStore provides. counterStore maps between that string and a mutable map of survey ID to
 * stats, reading and writing through the same map serializer.
 */
package app.counter

import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.emptyPreferences
import androidx.datastore.preferences.core.preferencesOf
import androidx.datastore.preferences.core.stringPreferencesKey
import app.config3.ConfigStore
import app.survey.stats.SurveyId
import app.survey.stats.SurveyStats
import com.landetia.android.app.AppCore
import work.constraints.Context2
import app.analytics.tasks.Flow2
import kotlinx.serialization.builtins.MapSerializer
import kotlinx.serialization.json.Json

class SurveyDataSource(context: AppCore, json: Json) :
    ConfigStore(context, "surveys"),
    SurveyDataProvider {

    companion object {
        /**
         * The single preference entry that holds the whole encoded map.
         */
        private val STATS_KEY: Preferences.Key<String> = stringPreferencesKey("stats")
    }

    /**
     * Null is written as empty preferences with no stats entry, and a missing entry reads back as
     * null.
     */
    val counterStore: Flow2<MutableMap<SurveyId, SurveyStats>?> = Context2.createFlow(
        dataStore,
        { prefs ->
            prefs[STATS_KEY]?.let { raw ->
                runCatching {
                    // Malformed JSON is caught by runCatching and yields null, the same as a
                    // missing entry.
                    json.decodeFromString(
                        MapSerializer(
                            SurveyId.serializer(),
                            SurveyStats.serializer()
                        ),
                        raw
                    ).toMutableMap()
                }.getOrNull()
            }
        },
        { value ->
            if (value == null) emptyPreferences()
            else preferencesOf(
                STATS_KEY to
                    json.encodeToString(
                        MapSerializer(SurveyId.serializer(), SurveyStats.serializer()),
                        value
                    )
            )
        }
    )

}
