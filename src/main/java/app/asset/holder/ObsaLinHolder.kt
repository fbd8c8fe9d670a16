package app.asset.holder

import app.injection.MultiRoleWrapper
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

/**
 * Holds the repository passed at construction; the reference is never reassigned. The
 * remove-background intro calls it for its video.
 */
class ObsaLinHolder(val obsaLinRepository: MultiRoleWrapper) {
    /** The remove-background video's stored file uri, as it changes (null while none is stored). */
    operator fun invoke(): Flow<String?> =
        obsaLinRepository.createTextSource(REMOVE_BG_VIDEO_PATH).map { it?.uri }

    private companion object {
        // PaywallMappers.removeBgPaywallVideoPath (app/paywall, still out): the one remove-background
        // video of the bundled assets (AssetTreeBuilder's paywall_with_video folder).
        const val REMOVE_BG_VIDEO_PATH = "paywall_with_video/remove_bg_paywall.mp4"
    }
}
