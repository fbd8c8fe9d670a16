/*
 * ReelsPlugin is one class that plays several unrelated roles, chosen by kind when it is
 * constructed: an access-token change listener (3), an audio player loader factory (4), a disk
 * cache editor (0), a one-shot invalidation with queued callbacks (10), or a holder of two
 * matrices and a motion state (other kinds). Each role reads primary, secondary, third and flag in
 * its own way. A method is therefore only valid on the kind that filled those fields, and on any
 * other kind its casts throw ClassCastException.
 */
package app.reels

import android.content.Context
import android.content.IntentFilter
import android.opengl.Matrix
import asset.AssetLoader
import app.asset.AssetLoaderDispatchers
import asset.AssetLoaderFactory
import app.asset.player.AudioPlayerAssetLoader
import broadcast.BroadcastManager
import callbacks.CallbackInvokers
import app.datatypes.Color2
import app.datatypes.Resolution
import effect.BackgroundEffect
import facebook.FacebookSdk
import files.FilePath
import kotlinx.coroutines.channels.ProducerScope
import material.MaterialPlugins
import media.MediaItem
import motion.MotionState
import app.asset.player.AudioPlayerHandle
import plugin.WorldPlugin
import app.reel.model.Reel
import systems.draberex.ClickListener
import app.flow.ReelStateHolder
import reelstate.ReelsSystemFactory
import app.export2.SceneProperties
import sdk.SdkChecks
import systems.FrameSystemFactory
import tags.VideoTags
import tokens.AccessTokenChangeReceiver
import transform.TransformSystems
import util.Closeables
import video.TaggedPlugin
import world.Stage
import app.core.WorldBuilder
import java.nio.Buffer
import java.nio.ByteBuffer
import java.util.concurrent.locks.ReentrantLock
import kotlin.reflect.KClass

// The kinds of the merged ReelsPlugin that are not built (README): each waits on the names it casts to or calls.
// Kind 8's onResult waits on effect.BackgroundEffect (listed), FrameSystemFactory, TransformSystems, MaterialPlugins,
// ReelsSystemFactory, TaggedPlugin, VideoTags, world.Stage and WorldBuilder forms the build does not hold.
/**
 * Multi-purpose holder; [kind] selects which role the instance plays and how
 * [primary], [secondary], [third] and [flag] are interpreted.
 */
class ReelsPlugin : AssetLoaderFactory, WorldPlugin {
    /**
     * Sets kind first and then that role's fields; kind 9 returns at once and leaves the fields
     * untouched, and marker is never read.
     */
    constructor(type: Int, marker: Byte) {
        kind = type
        when (type) {
            // Kind 3 keeps the token receiver in primary and the broadcast manager in secondary;
            // ensureInitialized runs before the application context is fetched.
            3 -> {
                SdkChecks.ensureInitialized()
                val receiver = AccessTokenChangeReceiver(this)
                primary = receiver
                val manager = BroadcastManager.getInstance(FacebookSdk.getApplicationContext())
                secondary = manager
                // The receiver is registered only while flag is false, and flag is then set, so a
                // second registration is skipped and isEnabled reports true.
                if (!flag) {
                    val filter = IntentFilter()
                    filter.addAction("com.facebook.sdk.ACTION_CURRENT_ACCESS_TOKEN_CHANGED")
                    manager.registerReceiver(receiver, filter)
                    flag = true
                }
            }
            9 -> return
            // Kind 10 keeps the lock and the pending callback list that invalidate uses.
            10 -> {
                primary = null
                secondary = ReentrantLock()
                third = ArrayList<Any?>()
            }
            else -> {
                // Each array holds 16 floats, the size of a 4x4 matrix.
                primary = FloatArray(16)
                secondary = FloatArray(16)
                third = MotionState()
            }
        }
    }

    /**
     * Delegating to kind 3 registers the receiver first; only afterwards is third replaced by the
     * producer scope.
     */
    constructor(scope: ProducerScope<*>) : this(3, 0.toByte()) {
        kind = 3
        third = scope
    }

    /**
     * Kind 4 holds the context that create needs and the two classes that loaderClass and
     * handleClass return; flag true makes isEnabled report true.
     */
    constructor(context: Context) {
        kind = 4
        primary = context
        secondary = AudioPlayerAssetLoader::class
        third = AudioPlayerHandle::class
        flag = true
    }
    /**
     * Kind 0 edits one cache entry: every editor call locks on the cache, and secondary marks
     * which of two file indexes were written.
     */
    constructor(cache: DiskCache, entry: CacheEntry) {
        kind = 0
        third = cache
        primary = entry
        secondary = BooleanArray(2)
    }

    override fun create(dispatchers: AssetLoaderDispatchers): AssetLoader {
        return when (kind) {
            4 -> AudioPlayerAssetLoader(primary as Context, dispatchers.io, dispatchers.main)
            // Kind 6 (the FrameSourceFactory's AudioPlayerAssetLoader) stands in ReelsPlugin.kt.
            else -> throw NoWhenBranchMatchedException()
        }
    }

    override fun isEnabled(): Boolean {
        return flag
    }

    override fun loaderClass(): KClass<*> {
        return secondary as KClass<*>
    }

    override fun handleClass(): KClass<*> {
        return third as KClass<*>
    }
    /**
     * flag marks the editor closed, so a second call throws; completeEdit runs only while the
     * entry still names this editor as current.
     */
    fun complete(success: Boolean) {
        val cache = third as DiskCache
        synchronized(cache) {
            if (flag) {
                throw IllegalStateException("editor is closed")
            }
            if ((primary as CacheEntry).currentEditor == this) {
                DiskCache.completeEdit(cache, this, success)
            }
            flag = true
        }
    }

    /**
     * Marks the index as written before handing out its dirty file; an index other than 0 or 1
     * makes the two-slot array throw.
     */
    fun file(index: Int): FilePath {
        val cache = third as DiskCache
        synchronized(cache) {
            if (flag) {
                throw IllegalStateException("editor is closed")
            }
            (secondary as BooleanArray)[index] = true
            val file = (primary as CacheEntry).dirtyFiles[index]
            val fileSystem = cache.fileSystem
            // Make sure the file exists before handing it out
            if (!fileSystem.exists(file)) {
                Closeables.closeQuietly(fileSystem.sink(file))
            }
            return file
        }
    }
    /**
     * The check without the lock is a quick exit, and the second check under the lock stops two
     * threads that both passed the first.
     */
    fun invalidate(): Boolean {
        if (flag) {
            return false
        }
        val lock = secondary as ReentrantLock
        lock.lock()
        // Returning from inside try still unlocks through finally.
        val pending = try {
            if (flag) {
                return false
            }
            flag = true
            @Suppress("UNCHECKED_CAST")
            val callbacks = third as ArrayList<Any?>
            val copy = callbacks.toList()
            callbacks.clear()
            copy
        } finally {
            lock.unlock()
        }
        // The callbacks run after the lock is released; only the call that set flag reaches this
        // point.
        for (callback in pending) {
            CallbackInvokers.DEFAULT.invoke(callback)
        }
        return true
    }

    fun title(): String? {
        primary as MediaItem
        return null
    }

    fun subtitle(): String? {
        primary as MediaItem
        return null
    }

    // from kind 8's onResult(app: WorldBuilder), in their order there; the scene size, state holder and
    // finished-status lines stand in ReelsPlugin.kt
    private fun reelPlayerPluginRest(app: WorldBuilder) {
        val backgroundColor = Color2.BLACK
        val resolution = primary as Resolution
        // The background is sized to the resolution held in primary, and flag is passed through to
        // BackgroundEffect.
        val backgroundEffect = BackgroundEffect(resolution.width, resolution.height, backgroundColor, flag)
        app.registerEvent(Stage.BACKGROUND, backgroundEffect)
        app.addSystemFactory(FrameSystemFactory(3))
        app.addSystem(TransformSystems.DEFAULT)
        app.addPlugin(MaterialPlugins.PRIMARY)
        app.addPlugin(MaterialPlugins.SECONDARY)
        // The reels system factory is added only when secondary holds a state holder, and the
        // holder itself is not passed on.
        val stateHolder = secondary as ReelStateHolder?
        if (stateHolder != null) {
            app.addSystemFactory(ReelsSystemFactory(0))
        }
        app.addPlugin(TaggedPlugin(VideoTags.DEFAULT))
    }
}
