package app.asset.holder

import removebg2.RemoveBgConfig
import removebg2.RemoveBgRepository

/**
 * Same repository type as RemoveBgConfigHolder, exposed under another property name. The
 * remove-background intro calls it to mark itself shown.
 */
class ConfigHolder(val configRepository: RemoveBgRepository) {
    suspend operator fun invoke() {
        // The app's one remove-background data source is the "remove_bg_config" store.
        (configRepository.config as RemoveBgConfig).markIntroShown()
    }
}
