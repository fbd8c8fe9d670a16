package app.coroutine3

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.intPreferencesKey
import androidx.datastore.preferences.core.longPreferencesKey
import androidx.datastore.preferences.preferencesDataStore

/**
 * The remote assets' config as their sync's worker (SyncRemoteAssetsWork) reads it: [remoteAssets],
 * marked synced after a sync that succeeded, and [awaitCount], the runs since the last one that did
 * (a failed sync's report). app.injection.MultiRoleWrapper holds it for the worker.
 */
interface ConfigRepository {
    val remoteAssets: RemoteAssetsConfig

    suspend fun awaitCount(): Int
}

/** The remote assets' config, in the settings file remote_assets_sync. */
class RemoteAssetsConfig(context: Context) {
    val store = RemoteAssetsSyncStore(context.remoteAssetsSync)

    private companion object {
        val Context.remoteAssetsSync by preferencesDataStore("remote_assets_sync")
    }
}

/** When the remote assets were last synced, and how many runs failed since. */
class RemoteAssetsSyncStore(val dataStore: DataStore<Preferences>) {
    fun markSynced(current: Preferences): Preferences =
        current.toMutablePreferences().apply {
            this[lastSynced] = System.currentTimeMillis()
            this[failedRuns] = 0
        }

    /** Counts this failed run and gives the runs that failed since the last sync. */
    suspend fun countFailedRun(): Int = dataStore.edit { it[failedRuns] = (it[failedRuns] ?: 0) + 1 }[failedRuns]!!

    private companion object {
        val lastSynced = longPreferencesKey("last_synced")
        val failedRuns = intPreferencesKey("failed_runs")
    }
}
