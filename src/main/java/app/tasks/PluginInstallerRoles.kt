/*
 * Provides two startup roles and one plugin step: a background loader for the emoji compat
 * initializer, a MediaCodec adapter factory that picks asynchronous or synchronous adapters by API
 * level, and the system registrations of the default plugin. Only createMediaCodecAdapter reads
 * the Context given at construction. init hands this object itself to the loader task.
 * defaultPluginRest works only through the WorldBuilder passed in, adding a resource, systems and
 * an event to its main and late stages.
 */
package app.tasks

import adapters.AsyncAdapterFactory
import app.analytics.tasks.MultiPlugin
import android.content.Context
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import app.events3.ChannelRegistry
import codecsync.SynchronousFactory
import core.AssetUpdateStage
import core.LateStage
import core.MainStage
import app.exitdialog.UpdateStage
import app.core.WorldBuilder
import emoji.Initializer
import emoji.NamedThreadFactory
import app.egl.logging.ExecutionContext
import app.export2.ExportSpec
import app.gesture.ListenLayerUpdatesEvent
import java.io.IOException
import java.util.concurrent.LinkedBlockingDeque
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.TimeUnit
import keys.StageKeys
import layers.LayerSystem
import loader.EmojiCompatCallback
import media.MediaLog
import media.MediaUtil
import mime.MimeTypeUtil
import syvolia.OverlayRegistryAdapter
import app.android.AndroidContext
import app.callback3.ResultCallback
import glview.ReleasablePool
import app.render.RenderLayerPlugin
import runner.DefaultRunner
import systems.quasania.SystemStage
import scheduler.StageSystem
import startup.LoaderTask
import systems.BuiltinSystem

// PluginInstaller's roles that are not built: the emoji loader's init, the codec adapter factory, and the lines of
// onResult (the DefaultPlugin) that name classes no file defines or that are not built (keys.StageKeys, core.MainStage,
// systems.BuiltinSystem, layers.LayerSystem, MultiPlugin, ...).
class PluginInstallerRoles(val context: Context) : AdapterFactory, Initializer {

    /**
     * Runs the load off the caller's thread on a pool with no core threads, at most one thread and
     * an unbounded deque. Further tasks wait in order behind the running one, and an idle thread
     * ends after 15 seconds.
     */
    override fun init(creator: EmojiCompatCallback) {
        val threadFactory = NamedThreadFactory("EmojiCompatInitializer", 0)
        val executor = ThreadPoolExecutor(
            0,
            1,
            15L,
            TimeUnit.SECONDS,
            LinkedBlockingDeque(),
            threadFactory
        )
        executor.allowCoreThreadTimeOut(true)
        executor.execute(LoaderTask(this, creator, executor, 2))
    }

    @Throws(IOException::class)
    override fun createMediaCodecAdapter(k: CodecConfiguration): CodecAdapter {
        val sdkInt = MediaUtil.SDK_INT
        // Asynchronous adapters start at API 23, and only on API 31 and up, or on API 28 to 30
        // when the package manager reports the named TV-screen system feature. For example, API 29
        // without the feature, or API 22 with it, falls through to the synchronous adapter.
        if (sdkInt >= 23 && (sdkInt >= 31 || context != null && sdkInt >= 28 && context.packageManager.hasSystemFeature("com.amazon.hardware.tv_screen"))) {
            val trackType = MimeTypeUtil.getTrackType(k.format.sampleMimeType)
            MediaLog.i(
                "DMCodecAdapterFactory",
                "Creating an asynchronous MediaCodec adapter for track type " + MediaUtil.getTrackTypeString(trackType)
            )
            // The track type taken from the format's sample MIME type is both logged and passed to
            // the asynchronous factory.
            return AsyncAdapterFactory(trackType).createMediaCodecAdapter(k)
        }
        return SynchronousFactory(19).createMediaCodecAdapter(k)
    }

    // from onResult(app: WorldBuilder), in their order there
    private fun defaultPluginRest(app: WorldBuilder) {
        // The two key checks run before any resource or system is added. Systems then join the
        // main stage as BuiltinSystem 17, the StageSystem and BuiltinSystem 1. After the late
        // stage gets BuiltinSystem 2 and LayerSystem 3 and the layer-updates event is registered,
        // the main stage also gets BuiltinSystem 11.
        StageKeys.checkUpdateKey()
        StageKeys.checkAssetUpdateKey()
        app.insertResource(OverlayRegistryAdapter())
        val mainStage = MainStage.instance
        app.addSystemToStage(mainStage, BuiltinSystem(17))
        val stageSystem = StageSystem()
        // The StageSystem is enabled before it is handed to the stage.
        stageSystem.enabled = true
        app.addSystemToStage(mainStage, stageSystem)
        app.addSystemToStage(mainStage, BuiltinSystem(1))
        val lateStage = LateStage.instance
        app.addSystemToStage(lateStage, BuiltinSystem(2))
        app.addSystemToStage(lateStage, LayerSystem(3))
        app.registerEvent(ListenLayerUpdatesEvent.key)
        app.addSystemToStage(mainStage, BuiltinSystem(11))
        // MultiPlugin(12) (the HierarchyPlugin) is added in PluginInstaller.kt.
        // The instance is created and then discarded.
        DefaultRunner()
    }
}
