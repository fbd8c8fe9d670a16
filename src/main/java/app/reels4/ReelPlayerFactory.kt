/*
 * Assembles a reel player from a shared asset session and a fixed plugin pipeline, and ties the
 * session's lifetime to the caller's coroutine scope. buildReel fetches the session, counts it as
 * open and publishes its context in player. It then launches a watcher that waits for the scope to
 * end, decrements the count, clears player when none remain and closes the session. The same state
 * holder and elapsed checker objects go both into ReelsPlugin and into the returned player.
 */
package app.reels4

import app.analytics.tasks.DispatchHost
import app.analytics.tasks.PluginProvider
import app.android.DefaultAssetErrorListener
import app.bridge.TaggedAdapter
import app.audio.staticframes.FixedDurationPlayerFactory
import app.core.ComposeUtils
import app.egl.PluginHost
import app.egl.TemplateLoader
import app.exitdialog.RenderPlugin
import app.exitdialog.SharedAssetContext
import app.exitdialog.get
import app.flow.ElapsedChecker
import app.flow.ReelStateHolder
import app.listener.RendererPlugin
import app.player.PlayerPlugin
import app.playback2.ShowOnlyVideoPreviews
import app.reel.model.Reel
import app.commands.ReelStateHolder as ReelPlayer
import app.reels.ReelsPlugin
import app.reels.plugins.ReelFlowPlugin
import app.reporting.reportPendingError
import app.tasks.PluginInstaller
import app.startup.AppComponents
import app.storage2.TaggedWrapper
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
    private val textPluginFactory: AppComponents,
    private val appCore: AppCore,
    private val fixedDurationPlayerFactory: FixedDurationPlayerFactory,
    private val settings: TemplateLoader
) {
    /**
     * Written under the lock but also readable without it, so Volatile makes each write visible to
     * other threads.
     */
    @Volatile
    public var player: SharedAssetContext? = null

    // Builds whose scope is still open; guarded by this.
    private var openBuilds = 0

    /**
     * Builds a player for reel. Its shared asset session stays open until scope is cancelled or
     * fails; its context stays published in player until the scopes of all builds have ended.
     */
    public fun buildReel(reel: Reel, autoStartMedia: Boolean, scope: CoroutineScope, showOnlyVideoPreviews: Boolean): ReelPlayer {
        val assetErrorListener = DefaultAssetErrorListener
        val session = settings.get("ReelsMaker")
        // Incrementing and publishing in one locked block keeps the count and player consistent
        // with the watcher's decrement. After this line player holds the context of the most
        // recent build.
        synchronized(this) { openBuilds++; player = session.context }
        // Releases the session once the owning scope is cancelled or fails.
        scope.launch {
            try {
                // Returns only by throwing, so all cleanup lives in the catch branches.
                awaitCancellation()
            } catch (ex1: CancellationException) {
                try {
                    withContext(NonCancellable) {
                        // Example: two builds raise openBuilds to 2. The first scope ending leaves
                        // 1 and player still set, and the second drops it to 0 and clears player
                        // before its session closes.
                        synchronized(this@ReelPlayerFactory) { if (--openBuilds == 0) player = null }
                        session.close()
                    }
                } catch (ex2: Throwable) {
                    reportPendingError(ex2)
                    ex1.addSuppressed(ex2)
                }
                // Plain cancellation is rethrown without being reported; only other failures and
                // close errors reach reportPendingError.
                throw ex1
            } catch (ex1: Throwable) {
                reportPendingError(ex1)
                try {
                    withContext(NonCancellable) {
                        synchronized(this@ReelPlayerFactory) { if (--openBuilds == 0) player = null }
                        session.close()
                    }
                } catch (ex2: Throwable) {
                    reportPendingError(ex2)
                    ex1.addSuppressed(ex2)
                }
                throw ex1
            }
        }
        val context = session.context
        val resolution = reel.sceneConfig.size
        // context may be null, in which case a null monitor is passed on.
        val sharedAssetContext = TaggedAdapter(context?.activeTaskMonitor)
        val stateHolder = ReelStateHolder(scope, sharedAssetContext.secondary as StateFlow<*>)
        val stateFlow = ElapsedChecker(reel)
        val dispatchHost = DispatchHost(textPluginFactory.processor, textPluginFactory.registry)
        // Plugins are registered in this sequence. The adapter built above is both a plugin here
        // and the source of stateHolder's flow.
        val plugins = ComposeUtils.createStartupPipeline()
        plugins.addPlugin(PluginInstaller(appCore, 3))
        plugins.addPlugin(DispatchHost(15))
        plugins.addPlugin(RenderPlugin)
        plugins.addPlugin(TaggedAdapter("Reels", context?.assetsManager))
        plugins.addPlugin(sharedAssetContext)
        plugins.addPlugin(PluginProvider(appCore, 3))
        plugins.addPlugin(RendererPlugin.MATERIAL)
        plugins.addPlugin(RendererPlugin.MESH)
        plugins.addPlugin(PluginProvider(appCore, 4))
        plugins.addPlugin(PlayerPlugin(appCore, false, assetErrorListener))
        plugins.addPlugin(PluginHost(fixedDurationPlayerFactory))
        plugins.addPlugin(PluginHost(context, 0))
        plugins.addPlugin(CoreGraphicsPlugin)
        plugins.addPlugin(dispatchHost)
        plugins.addPlugin(TaggedWrapper(resolution))
        plugins.addPlugin(ReelsPlugin(reel, autoStartMedia, resolution, stateHolder, stateFlow))
        plugins.addPlugin(ReelFlowPlugin(reel, false))
        // The preview-only resource is inserted into the pipeline only when requested.
        if (showOnlyVideoPreviews) {
            plugins.insertResource(ShowOnlyVideoPreviews.instance)
        }
        return ReelPlayer(reel, plugins, stateHolder, stateFlow)
    }
}
