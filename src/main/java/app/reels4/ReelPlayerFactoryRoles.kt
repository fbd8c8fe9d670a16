package app.reels4

import app.audio.staticframes.FixedDurationPlayerFactory
import app.core.WorldBuilder
import app.datatypes.Resolution
import app.egl.PluginHost
import app.exitdialog.SharedAssetContext
import app.reel.model.Reel
import app.reels.plugins.ReelFlowPlugin

// ReelPlayerFactory.buildReel's lines whose plug-ins are not ResultCallbacks yet, moved here verbatim: their
// plug-in roles wait in PluginHostRoles.kt (kind 3, the fixed-duration player store, in another version's
// words; kind 0, the session's shared assets, is in); app.reels.plugins.ReelFlowPlugin is held nowhere (app/flow/ReelPlaybackLoader, listed, looks
// like its system). They go back as those come in. This file stays on the left-out list.
class ReelPlayerFactoryRoles(
    private val fixedDurationPlayerFactory: FixedDurationPlayerFactory,
) {
    // from buildReel(reel, autoStartMedia, scope, showOnlyVideoPreviews), in their order there: they follow
    // PlayerPlugin (the PluginHost) and ReelsPlugin (ReelFlowPlugin)
    private fun buildReelRest(reel: Reel, plugins: WorldBuilder, context: SharedAssetContext?, resolution: Resolution) {
        plugins.addPlugin(PluginHost(fixedDurationPlayerFactory))
        plugins.addPlugin(ReelFlowPlugin(reel, false))
    }
}
