package app.reels5

import com.landetia.android.app.AppCore
import app.config3.ConfigStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.booleanPreferencesKey
import kotlinx.coroutines.flow.Flow
import prefs.preference

/**
 * Each flow observes one key of the "reels_config" store.
 */
class ReelsConfig(context: AppCore): ConfigStore(context, "reels_config"), ReelsDataSource {
    override val previewTooltipShownFlow: Flow<Boolean?> = observe(previewTooltipKey)
    override val reelsMakerOpenedFlow: Flow<Boolean?> = observe(reelsMakerKey)

    /** Written by RefreshConfigCoroutine once the preview tooltip has been shown. */
    val previewTooltipShown = dataStore.preference(previewTooltipKey)

    companion object {
        val previewTooltipKey: Preferences.Key<Boolean> =
            booleanPreferencesKey("previewTooltipShown")
        val reelsMakerKey: Preferences.Key<Boolean> =
            booleanPreferencesKey("reelsMakerOpened")
    }
}
