package removebg2

import G5.ClickableModifiers
import app.config3.ConfigStore
import com.landetia.android.app.AppCore

internal class RemoveBgConfig(context: AppCore) : ConfigStore(context, "remove_bg_config"), RemoveBgDataSource {
    /**
     * Reads the intro-shown flag from the "remove_bg_config" store.
     */
    val introShown = observe(REMOVE_BG_INTRO_SHOWN_KEY)

    companion object {
        private val REMOVE_BG_INTRO_SHOWN_KEY = ClickableModifiers.preferenceKey("removeBgIntroShown")
    }
}
