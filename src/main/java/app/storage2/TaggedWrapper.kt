/*
 * Wraps one of several unrelated payloads in a single class: the integer kind picks the role, and
 * delegate holds a payload whose type depends on that role, such as a content provider client, a
 * Parcel, a snapshot reference, a Resolution or a ContentInfo. Constructors set kind and delegate
 * together. Each accessor casts delegate to the type its own role expects, so calling it on an
 * instance built for another role throws ClassCastException. The provider role opens a client when
 * constructed and closeClient releases it.
 */
package app.storage2

import android.content.ContentProviderClient
import android.content.Context
import android.database.Cursor
import android.net.Uri
import android.os.Parcel
import android.os.RemoteException
import android.util.Log
import android.view.ContentInfo
import app.callback3.ResultCallback
import app.core.WorldBuilder
import app.frame.EntityStore
import app.datatypes.Resolution
import app.asset.SessionManager
import app.asset.createSession
import app.datatypes.Uri2
import app.ids2.CrossFadeDefinition
import app.ids2.Identified
import app.ids2.KindInfo
import app.shader.ShaderAssetConfig
import app.shader.ShaderSpec
import app.scheduling.TimedTaskSystem
import app.shader.ShaderType
import app.snapshot.DataSnapshot
import core.StartupStage
import core.StartupStageGroup
import systems.quasania.StageScheduler
import java.util.concurrent.atomic.AtomicReference

// The roles whose types no file defines or that are not built (the animation plugin, DRM, codec queue,
// descriptor, barcode, cache, content builder, key mapping and frame listener roles) wait in
// TaggedWrapperRoles.kt (README).
open class TaggedWrapper : ResultCallback {

    // Selects which role this instance plays and how delegate is interpreted.
    @JvmField
    val kind: Int

    /**
     * Stays null for instances from the kind/flag constructor.
     */
    @JvmField
    var delegate: Any? = null

    /**
     * Only kind is set here; delegate stays null and flag is not stored.
     */
    constructor(kind: Int, flag: Boolean) {
        this.kind = kind
    }

    constructor(delegate: Any?, tag: Int) {
        this.kind = tag
        this.delegate = delegate
    }

    constructor(types: Set<*>) {
        kind = 2
        this.delegate = types
    }

    constructor(resolution: Resolution) {
        kind = 18
        this.delegate = resolution
    }

    /**
     * The unstable client stays open until closeClient, and it is null when no provider matches
     * the uri.
     */
    constructor(context: Context, uri: Uri) {
        kind = 10
        this.delegate = context.contentResolver.acquireUnstableContentProviderClient(uri)
    }

    constructor(info: ContentInfo) {
        kind = 21
        this.delegate = info
    }

    /**
     * The safe call skips a null client, so calling this with no open client does nothing.
     */
    fun closeClient() {
        (delegate as ContentProviderClient?)?.close()
    }

    fun writeByte(value: Byte) {
        val parcel = delegate as Parcel
        parcel.writeByte(value)
    }

    fun writeFloat2(value: Float) {
        val parcel = delegate as Parcel
        parcel.writeFloat(value)
    }

    fun getDispatcher(): SessionManager {
        return delegate as SessionManager
    }

    fun isReady(): Boolean {
        return false
    }

    fun hasFeature(key: String?): Boolean {
        return false
    }

    override fun toString(): String {
        return when (kind) {
            21 -> "ContentInfoCompat{${delegate as ContentInfo}}"
            else -> super.toString()
        }
    }

    fun getVersion(): Int {
        return 1
    }
    fun getState(): DataSnapshot {
        // The AtomicReference must currently hold a DataSnapshot; each call reads whatever value
        // it holds at that moment.
        return (delegate as AtomicReference<*>).get() as DataSnapshot
    }

    override fun getLabel(): String {
        // Kind 5 reports AnimationPlugin; every other kind, including 18, reports
        // TransitionPlugin.
        return when (kind) {
            5 -> "AnimationPlugin"
            else -> "TransitionPlugin"
        }
    }

    /**
     * The final step casts delegate to Resolution, so only a kind 18 instance gets through; any
     * other fails after the shader sessions were already created.
     */
    override fun onResult(result: WorldBuilder) {
        // A missing resource throws IllegalArgumentException before any asset is registered.
        val resource = result.world.getResource(SessionManager.logger)
        require(resource != null) { "TransitionPlugin requires AssetManager" }
        val config = resource as SessionManager
        // The definitions' uuid/path pairs: the cross fade and KindInfo 0-3 (directional, fade color,
        // linear blur, overlay).
        val rules = listOf<Identified>(CrossFadeDefinition, KindInfo(0), KindInfo(1), KindInfo(2), KindInfo(3))
        // Registers all five definitions as fragment shader assets, each keyed by its uuid and
        // path.
        for (rule in rules) {
            config.createSession(rule.uuid(), Uri2(rule.name()), ShaderAssetConfig(ShaderType.FRAGMENT), ShaderSpec::class)
        }
        (result.schedule.getStage(StartupStageGroup) as StageScheduler).addSystem(StartupStage, TimedTaskSystem(delegate as Resolution))
    }

    fun queryProvider(uri: Uri, projection: Array<String>?, selectionArgs: Array<String>?): Cursor? {
        // With no client there is no query, only a null result.
        val client = delegate as ContentProviderClient? ?: return null
        return try {
            // The selection is fixed to one placeholder, so selectionArgs should carry exactly one
            // value. No sort order or cancellation signal is passed.
            client.query(
                uri,
                projection,
                "query = ?",
                selectionArgs,
                null,
                null,
            )
        } catch (ex: RemoteException) {
            // A remote failure, such as the provider process dying, is logged and gives null, the
            // same result as having no client.
            Log.w("FontsProvider", "Unable to query the content provider", ex)
            null
        }
    }

    companion object {
        @JvmField
        var instance: TaggedWrapper? = null

        @JvmStatic
        fun getTarget(wrapper: TaggedWrapper): EntityStore {
            // The cast is unchecked against kind.
            return wrapper.delegate as EntityStore
        }

        @JvmStatic
        fun create(context: Context, uri: Uri): TaggedWrapper {
            // Builds the same kind 10 provider wrapper as the constructor.
            return TaggedWrapper(context, uri)
        }
    }
}
