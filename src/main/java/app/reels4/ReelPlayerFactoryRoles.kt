package app.reels4

import app.analytics.tasks.DispatchHost
import app.android.DefaultAssetErrorListener
import app.audio.staticframes.FixedDurationPlayerFactory
import app.core.WorldBuilder
import app.datatypes.Resolution
import app.egl.PluginHost
import app.exitdialog.SharedAssetContext
import app.player.PlayerPlugin
import app.reel.model.Reel
import app.reels.plugins.ReelFlowPlugin
import app.startup.AppComponents
import app.storage2.TaggedWrapper
import com.landetia.android.app.AppCore

// ReelPlayerFactory.buildReel's lines whose plug-ins are not ResultCallbacks yet, moved here verbatim: their
// plug-in roles wait in PlayerPluginRoles.kt (strategy 3: MediaLoader, RenderAssetsTask), PluginHostRoles.kt
// (kinds 3 and 0, the fixed-duration player store and the session's shared assets, in another version's
// words), DispatchHostRoles.kt (kind 17, the rich-text plug-in, which takes a ShaderProcessor) and
// TaggedWrapperRoles.kt (kind 18, the transition plug-in); app.reels.plugins.ReelFlowPlugin is held nowhere
// (app/flow/ReelPlaybackLoader, listed, looks like its system). They go back as those come in. This file
// stays on the left-out list.
class ReelPlayerFactoryRoles(
    private val textPluginFactory: AppComponents,
    private val appCore: AppCore,
    private val fixedDurationPlayerFactory: FixedDurationPlayerFactory,
) {
    // from buildReel(reel, autoStartMedia, scope, showOnlyVideoPreviews), in their order there: the first
    // line opens buildReel, the second follows ElapsedChecker, the rest follow PluginProvider(appCore, 4)
    // (PlayerPlugin, the two PluginHosts), CoreGraphicsPlugin (dispatchHost, TaggedWrapper) and
    // ReelsPlugin (ReelFlowPlugin)
    private fun buildReelRest(reel: Reel, plugins: WorldBuilder, context: SharedAssetContext?, resolution: Resolution) {
        val assetErrorListener = DefaultAssetErrorListener
        val dispatchHost = DispatchHost(textPluginFactory.processor, textPluginFactory.registry)
        plugins.addPlugin(PlayerPlugin(appCore, false, assetErrorListener))
        plugins.addPlugin(PluginHost(fixedDurationPlayerFactory))
        plugins.addPlugin(PluginHost(context, 0))
        plugins.addPlugin(dispatchHost)
        plugins.addPlugin(TaggedWrapper(resolution))
        plugins.addPlugin(ReelFlowPlugin(reel, false))
    }
}
