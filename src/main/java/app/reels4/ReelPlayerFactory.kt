package app.reels4

import app.analytics.tasks.DispatchHost
import app.analytics.tasks.PluginProvider
import app.android.DefaultAssetErrorListener
import app.bridge.TaggedAdapter
import app.audio.staticframes.FixedDurationPlayerFactory
import app.core.newWorldBuilder
import app.egl.EngineSettings
import app.egl.PluginHost
import app.exitdialog.RenderPlugin
import app.exitdialog.SharedAssetContext
import app.exitdialog.createSharedAssetScope
import app.flow.ElapsedChecker
import app.flow.ReelStateHolder
import app.listener.RendererPlugin
import app.player.PlayerPlugin
import app.playback2.ShowOnlyVideoPreviews
import app.reel.model.Reel
import app.reelplayer.ReelPlayer
import app.reels.ReelsPlugin
import app.reels.plugins.ReelFlowPlugin
import app.reporting.reportPendingError
import app.session.SessionHostFactory
import app.storage2.TaggedWrapper
import app.textplugins.CoreComponents
import com.landetia.android.app.AppCore
import coregraphics.CoreGraphicsPlugin
import java.util.concurrent.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.awaitCancellation
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

public class ReelPlayerFactory(
    private val textPluginFactory: CoreComponents,
    private val appCore: AppCore,
    private val fixedDurationPlayerFactory: FixedDurationPlayerFactory,
    private val settings: EngineSettings
) {
    @Volatile
    public var player: SharedAssetContext? = null

    /**
     * Builds a player for reel. Its shared asset session stays open until scope is cancelled or
     * fails, and its context is published in player until then.
     */
    public fun buildReel(reel: Reel, autoStartMedia: Boolean, scope: CoroutineScope, showOnlyVideoPreviews: Boolean): ReelPlayer {
        val assetErrorListener = DefaultAssetErrorListener
        val session = createSharedAssetScope(settings, "ReelsMaker")
        // Each call replaces the context published by any earlier call.
        player = session.context
        // Releases the session once the owning scope is cancelled or fails.
        scope.launch {
            try {
                // Never returns normally, so the catch blocks are the only way out of this
                // coroutine.
                awaitCancellation()
            } catch (ex1: CancellationException) {
                try {
                    withContext(NonCancellable) {
                        // Unpublished before closing, so readers of player stop getting this
                        // context before the session is closed.
                        player = null
                        session.close()
                    }
                } catch (ex2: Throwable) {
                    reportPendingError(ex2)
                    ex1.addSuppressed(ex2)
                }
                // Rethrowing keeps the cancellation propagating instead of completing this
                // coroutine normally.
                throw ex1
            } catch (ex1: Throwable) {
                reportPendingError(ex1)
                try {
                    withContext(NonCancellable) {
                        player = null
                        session.close()
                    }
                } catch (ex2: Throwable) {
                    reportPendingError(ex2)
                    ex1.addSuppressed(ex2)
                }
                throw ex1
            }
        }
        // May be null, so every use below goes through a safe call.
        val context = session.context
        val resolution = reel.config.resolution
        val sharedAssetContext = TaggedAdapter(context?.core)
        val stateHolder = ReelStateHolder(scope, sharedAssetContext.main as StateFlow<*>)
        val stateFlow = ElapsedChecker(reel)
        val dispatchHost = DispatchHost(textPluginFactory.detector, textPluginFactory.idMapping)
        val plugins = newWorldBuilder()
        plugins.add(SessionHostFactory(appCore, 3))
        plugins.add(DispatchHost(15))
        plugins.add(RenderPlugin)
        plugins.add(TaggedAdapter("Reels", context?.assetsManager))
        plugins.add(sharedAssetContext)
        plugins.add(PluginProvider(appCore, 3))
        plugins.add(RendererPlugin.MATERIAL)
        plugins.add(RendererPlugin.MESH)
        plugins.add(PluginProvider(appCore, 4))
        plugins.add(PlayerPlugin(appCore, false, assetErrorListener))
        plugins.add(PluginHost(fixedDurationPlayerFactory))
        plugins.add(PluginHost(context, 0))
        plugins.add(CoreGraphicsPlugin)
        plugins.add(dispatchHost)
        plugins.add(TaggedWrapper(resolution))
        plugins.add(ReelsPlugin(reel, autoStartMedia, resolution, stateHolder, stateFlow))
        plugins.add(ReelFlowPlugin(reel, false))
        if (showOnlyVideoPreviews) {
            plugins.enable(ShowOnlyVideoPreviews)
        }
        return ReelPlayer(reel, plugins, stateHolder, stateFlow)
    }
}
