package app.reels5

import com.landetia.android.app.AppCore
import app.config3.ConfigStore
import app.analytics.tasks.Flow2
import keys.boolean
import keys.flag
import preferences.PreferenceKey

/**
 * Each flow observes one key of the "reels_config" store; the two keys are built with different
 * helpers, boolean and flag.
 */
class ReelsConfig(context: AppCore): ConfigStore(context, "reels_config"), ReelsDataSource {
    override val previewTooltipShownFlow: Flow2<Boolean> = observe(previewTooltipKey)
    override val reelsMakerOpenedFlow: Flow2<Boolean> = observe(reelsMakerKey)

    companion object {
        val previewTooltipKey: PreferenceKey<Boolean> =
            boolean("previewTooltipShown")
        val reelsMakerKey: PreferenceKey<Boolean> =
            flag("reelsMakerOpened")
    }
}
