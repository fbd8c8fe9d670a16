package app.reels4

import app.audio.staticframes.FixedDurationPlayerFactory
import app.core.WorldBuilder
import app.datatypes.Resolution
import app.egl.PluginHost
import app.exitdialog.SharedAssetContext
import app.reel.model.Reel
import app.reels.plugins.ReelFlowPlugin

// ReelPlayerFactory.buildReel's line whose plug-in is not a ResultCallback yet, moved here verbatim:
// app.reels.plugins.ReelFlowPlugin is held nowhere (app/flow/ReelPlaybackLoader, listed, looks
// like its system). It goes back as that comes in. This file stays on the left-out list.
class ReelPlayerFactoryRoles(
    private val fixedDurationPlayerFactory: FixedDurationPlayerFactory,
) {
    // from buildReel(reel, autoStartMedia, scope, showOnlyVideoPreviews): it follows ReelsPlugin
    private fun buildReelRest(reel: Reel, plugins: WorldBuilder, context: SharedAssetContext?, resolution: Resolution) {
        plugins.addPlugin(ReelFlowPlugin(reel, false))
    }
}
