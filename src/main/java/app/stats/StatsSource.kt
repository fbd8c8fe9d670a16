package app.stats

import android.content.Context
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.preferencesDataStore
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

/**
 * The rate-us store (component index 83 hands it out through ServiceFactory.createStatsSource), in
 * the settings file rate_us: whether the user has saved or shared a result since the rate-us
 * service (app.ecs.AsyncEcsContext) last asked for a review.
 */
class StatsSource(context: Context) : RepositoryBinderSource {
    private val dataStore = context.rateUsDataStore

    override val exported: Flow<Boolean> = dataStore.data.map { it[exportedKey] == true }

    override suspend fun setExported(exported: Boolean) {
        dataStore.edit { it[exportedKey] = exported }
    }

    private companion object {
        val Context.rateUsDataStore by preferencesDataStore("rate_us")
        val exportedKey = booleanPreferencesKey("exported")
    }
}
