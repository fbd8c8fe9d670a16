package app.tasks

import android.content.Context
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.os.Binder
import android.os.Process
import app.analytics.tasks.MultiPlugin
import app.android.AndroidContext
import app.callback3.ResultCallback
import app.core.WorldBuilder
import app.egl.logging.ExecutionContext
import app.events3.ChannelRegistry
import app.export2.ExportType
import app.exitdialog.UpdateStage
import app.render.RenderLayerPlugin
import com.google.android.gms.common.util.PlatformVersion
import com.google.android.gms.common.wrappers.InstantApps
import core.AssetUpdateStage
import glview.ReleasablePool
import systems.quasania.SystemStage

/**
 * The DefaultPlugin every scene world starts with: the Android context, the event channels, the
 * execution contexts whose "update" and "asset-update" dispatchers are the Update and AssetUpdate
 * stages' queues, the render layers' allocator (RenderLayerPlugin) and the layer table (the default
 * ExportSpec) and the HierarchyPlugin (MultiPlugin 12), and the package lookup. Its other roles (emoji
 * loader, instant-app lookup, codec adapters) and the systems and plugins that do not compile yet
 * wait in PluginInstallerRoles.kt.
 */
class PluginInstaller(val context: Context, marker: Byte) : ResultCallback {

    // Kind 3 keeps the given context; every other kind uses the application context.
    constructor(context: Context, kind: Int) : this(
        when (kind) {
            3 -> context
            else -> context.applicationContext
        },
        0.toByte()
    )

    override fun getLabel(): String {
        return "DefaultPlugin"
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
        if (PlatformVersion.isAtLeastO()) {
            val nameForUid = context.packageManager.getNameForUid(Binder.getCallingUid())
            if (nameForUid != null) {
                return context.packageManager.isInstantApp(nameForUid)
            }
        }
        return false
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
        executionContext.register(defaultExec, "update")
        executionContext.register(assetDefaultExec, "asset-update")
        app.addPlugin(RenderLayerPlugin)
        app.insertResource(ReleasablePool())
        app.insertResource(ExportType.create())
        app.addPlugin(MultiPlugin(12))
    }
}

