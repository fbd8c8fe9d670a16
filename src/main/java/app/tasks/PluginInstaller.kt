package app.tasks

import adapters.AsyncAdapterFactory
import app.analytics.tasks.MultiPlugin
import android.content.Context
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.os.Binder
import android.os.Process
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
import instant.InstantApps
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
import versions.PlatformVersion

class PluginInstaller(val context: Context, marker: Byte) : AdapterFactory, Initializer, ResultCallback {

    // Kind 3 keeps the given context; every other kind uses the application context.
    constructor(context: Context, kind: Int) : this(
        when (kind) {
            3 -> context
            else -> context.applicationContext
        },
        0
    )

    override fun init(creator: EmojiCompatCallback) {
        val threadFactory = NamedThreadFactory("EmojiCompatInitializer", 0)
        // There are 0 core threads and at most 1, with an unbounded deque. Queued tasks run one at
        // a time, and the idle thread ends after 15 seconds.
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

    @Throws(PackageManager.NameNotFoundException::class)
    fun getPackageInfo(kind: Int, packageName: String?): PackageInfo {
        // kind is passed as the lookup flags. A null packageName throws before the lookup.
        return context.packageManager.getPackageInfo(packageName!!, kind)
    }

    fun isCallerInstantApp(): Boolean {
        val callingUid = Binder.getCallingUid()
        val myUid = Process.myUid()
        val context = this.context
        // A same-UID call asks about this app. Other callers are looked up by package name, and
        // the result is false when the query is unsupported or the UID has no name.
        if (callingUid == myUid) {
            return InstantApps.isInstantApp(context)
        }
        if (PlatformVersion.supportsInstantAppQuery()) {
            val nameForUid = context.packageManager.getNameForUid(Binder.getCallingUid())
            if (nameForUid != null) {
                return context.packageManager.isInstantApp(nameForUid)
            }
        }
        return false
    }

    override fun getLabel(): String {
        return "DefaultPlugin"
    }

    @Throws(IOException::class)
    override fun createMediaCodecAdapter(k: CodecConfiguration): CodecAdapter {
        val sdkInt = MediaUtil.SDK_INT
        // The asynchronous adapter is used on API 31 and above, or on 28 to 30 when the TV-screen
        // system feature is present. Everything else uses the synchronous one. For example, API 29
        // without the feature gets synchronous.
        if (sdkInt >= 23 && (sdkInt >= 31 || context != null && sdkInt >= 28 && context.packageManager.hasSystemFeature("com.amazon.hardware.tv_screen"))) {
            val trackType = MimeTypeUtil.getTrackType(k.format.sampleMimeType)
            MediaLog.i(
                "DMCodecAdapterFactory",
                "Creating an asynchronous MediaCodec adapter for track type " + MediaUtil.getTrackTypeString(trackType)
            )
            return AsyncAdapterFactory(trackType).createMediaCodecAdapter(k)
        }
        return SynchronousFactory(19).createMediaCodecAdapter(k)
    }

    override fun onResult(app: WorldBuilder) {
        val applicationContext = context.applicationContext
        app.insertResource(AndroidContext(applicationContext))
        app.insertResource(ChannelRegistry())
        val executionContext = ExecutionContext()
        app.insertResource(executionContext)
        val schedule = app.schedule
        // Update and AssetUpdate stages with dispatchers are required. If either is missing, the
        // resources inserted above stay in app.
        val updateStage = schedule.getStage(UpdateStage) as SystemStage?
        val defaultExec = updateStage?.deferredQueue
            ?: throw IllegalArgumentException("To run async updates CoroutineDispatcher is required, but CoreStage.Update is missing.")
        val assetStage = schedule.getStage(AssetUpdateStage) as SystemStage?
        val assetDefaultExec = assetStage?.deferredQueue
            ?: throw IllegalArgumentException("To run async updates CoroutineDispatcher is required, but CoreStage.AssetUpdate is missing.")
        // Each key check runs before its dispatcher is registered.
        StageKeys.checkUpdateKey()
        executionContext.register(defaultExec, "update")
        StageKeys.checkAssetUpdateKey()
        executionContext.register(assetDefaultExec, "asset-update")
        app.insertResource(OverlayRegistryAdapter())
        app.addPlugin(RenderLayerPlugin.instance)
        app.insertResource(ExportSpec.createDefault())
        val mainStage = MainStage.instance
        // Main-stage systems are added in this order: 17, the stage system, 1, then 11.
        app.addSystemToStage(mainStage, BuiltinSystem(17))
        val stageSystem = StageSystem()
        stageSystem.enabled = true
        app.addSystemToStage(mainStage, stageSystem)
        app.addSystemToStage(mainStage, BuiltinSystem(1))
        val lateStage = LateStage.instance
        app.addSystemToStage(lateStage, BuiltinSystem(2))
        app.addSystemToStage(lateStage, LayerSystem(3))
        app.registerEvent(ListenLayerUpdatesEvent.key)
        app.insertResource(ReleasablePool())
        app.addSystemToStage(mainStage, BuiltinSystem(11))
        app.addPlugin(MultiPlugin(12))
        // The instance is created and then discarded.
        DefaultRunner()
    }
}
