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
import player.FixedDurationPlayerHandle
import app.asset.player.FixedDurationPlayerLoader
import app.asset.player.FramePlayerHandle
import player.FramePlayerLoader
import plugin.WorldPlugin
import app.reel.model.Reel
import systems.draberex.ClickListener
import app.flow.ReelStateHolder
import reelstate.ReelsSystemFactory
import app.export2.SceneProperties
import sdk.SdkChecks
import app.audio.staticframes.FixedDurationPlayerFactory
import app.audio.staticframes.FrameSourceFactory
import systems.FrameSystemFactory
import tags.VideoTags
import app.timedtask.TimedTaskPlugin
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

/**
 * Multi-purpose holder; [kind] selects which role the instance plays and how
 * [primary], [secondary], [third] and [flag] are interpreted.
 */
class ReelsPlugin : AssetLoaderFactory, WorldPlugin {

    var kind: Int = 0
    var primary: Any? = null
    var secondary: Any? = null
    var third: Any? = null
    var flag: Boolean = false

    constructor(buffer: Buffer, byteBuffer: ByteBuffer, onRelease: (ByteBuffer) -> Unit) {
        kind = 7
        primary = buffer
        secondary = byteBuffer
        third = onRelease
    }

    constructor(type: Int, marker: Byte) {
        kind = type
        when (type) {
            // flag stops the receiver from being registered more than once for this instance.
            3 -> {
                SdkChecks.ensureInitialized()
                val receiver = AccessTokenChangeReceiver(this)
                primary = receiver
                val manager = BroadcastManager.getInstance(FacebookSdk.getApplicationContext())
                secondary = manager
                if (!flag) {
                    val filter = IntentFilter()
                    filter.addAction("com.facebook.sdk.ACTION_CURRENT_ACCESS_TOKEN_CHANGED")
                    manager.registerReceiver(receiver, filter)
                    flag = true
                }
            }
            // Type 9 leaves primary, secondary and third null.
            9 -> return
            10 -> {
                primary = null
                // The lock and callback list are what invalidate() relies on.
                secondary = ReentrantLock()
                third = ArrayList<Any?>()
            }
            else -> {
                // Two 4x4 matrices (16 floats each), the same layout setYawRotation writes.
                primary = FloatArray(16)
                secondary = FloatArray(16)
                third = MotionState()
            }
        }
    }

    constructor(factory: FixedDurationPlayerFactory) {
        kind = 5
        primary = factory
        secondary = FixedDurationPlayerLoader::class
        third = FixedDurationPlayerHandle::class
        flag = true
    }

    constructor(factory: FrameSourceFactory) {
        kind = 6
        primary = factory
        secondary = FramePlayerLoader::class
        third = FramePlayerHandle::class
        flag = true
    }

    constructor(
        reel: Reel,
        needReplay: Boolean,
        resolution: Resolution,
        stateHolder: ReelStateHolder?,
        clickListener: ClickListener?
    ) {
        kind = 8
        flag = needReplay
        primary = resolution
        secondary = stateHolder
        third = clickListener
    }

    /**
     * Delegating to type 3 registers the token receiver before the scope is stored.
     */
    constructor(scope: ProducerScope<*>) : this(3, 0.toByte()) {
        kind = 3
        third = scope
    }

    constructor(context: Context) {
        kind = 4
        primary = context
        secondary = AudioPlayerAssetLoader::class
        third = AudioPlayerHandle::class
        flag = true
    }

    constructor(size: Int) {
        kind = 1
        // These are parallel per-slot arrays for takeChanges(). All three share the same size.
        primary = LongArray(size)
        secondary = BooleanArray(size)
        third = IntArray(size)
    }

    constructor(cache: DiskCache, entry: CacheEntry) {
        kind = 0
        third = cache
        primary = entry
        secondary = BooleanArray(2)
    }

    override fun create(dispatchers: AssetLoaderDispatchers): AssetLoader {
        return when (kind) {
            4 -> AudioPlayerAssetLoader(primary as Context, dispatchers.io, dispatchers.main)
            5 -> FixedDurationPlayerLoader(primary as FixedDurationPlayerFactory)
            else -> FramePlayerLoader(dispatchers.main, primary as FrameSourceFactory)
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

    fun buffer(): Buffer {
        if (flag) {
            throw RuntimeException("Buffer is released")
        }
        return primary as Buffer
    }

    fun complete(success: Boolean) {
        val cache = third as DiskCache
        synchronized(cache) {
            if (flag) {
                throw IllegalStateException("editor is closed")
            }
            // If this editor is no longer the entry's current editor, the edit is not completed.
            // The editor is still marked closed, so a second call throws.
            if ((primary as CacheEntry).currentEditor == this) {
                DiskCache.completeEdit(cache, this, success)
            }
            flag = true
        }
    }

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
                // Opening and closing a sink leaves an empty file, so callers get a path that
                // exists.
                Closeables.closeQuietly(fileSystem.sink(file))
            }
            return file
        }
    }

    /**
     * Returns per-slot changes since the last call (1 = became active,
     * 2 = became inactive, 0 = unchanged), or null when nothing is pending.
     */
    fun takeChanges(): IntArray? {
        // flag marks pending changes. While it is false this returns null without touching the
        // arrays.
        synchronized(this) {
            if (flag) {
                val counts = primary as LongArray
                var index = 0
                for (count in counts) {
                    val active = count > 0L
                    val states = secondary as BooleanArray
                    // A slot counts as active when its count is positive. The result compares that
                    // with the state recorded by the previous call, then updates the state.
                    if (active != states[index]) {
                        (third as IntArray)[index] = if (active) 1 else 2
                    } else {
                        (third as IntArray)[index] = 0
                    }
                    states[index] = active
                    index++
                }
                flag = false
                // A clone is returned because the IntArray is reused and overwritten by the next
                // call.
                return (third as IntArray).clone()
            }
        }
        return null
    }

    fun invalidate(): Boolean {
        if (flag) {
            return false
        }
        val lock = secondary as ReentrantLock
        lock.lock()
        // The flag is checked again under the lock because another thread may have set it between
        // the first check and lock(). Only the call that flips it returns true.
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
        // Callbacks run after unlock(), so a callback can call back into this object without the
        // lock held. The list is cleared first, so each callback runs once.
        for (callback in pending) {
            CallbackInvokers.DEFAULT.invoke(callback)
        }
        return true
    }

    override val label: String
        get() = "ReelsPlugin"

    fun title(): String? {
        primary as MediaItem
        return null
    }

    fun subtitle(): String? {
        primary as MediaItem
        return null
    }

    override fun onResult(app: WorldBuilder) {
        val backgroundColor = Color2.BLACK
        val resolution = primary as Resolution
        // flag holds needReplay here.
        val backgroundEffect = BackgroundEffect(resolution.width, resolution.height, backgroundColor, flag)
        app.registerEvent(Stage.BACKGROUND, backgroundEffect)
        app.addSystemFactory(FrameSystemFactory(3))
        app.addSystem(TransformSystems.DEFAULT)
        app.addPlugin(TimedTaskPlugin.DEFAULT)
        app.addPlugin(MaterialPlugins.PRIMARY)
        app.addPlugin(MaterialPlugins.SECONDARY)
        app.insertResource(SceneProperties(resolution))
        val stateHolder = secondary as ReelStateHolder?
        if (stateHolder != null) {
            app.insertResource(stateHolder)
            app.addSystemFactory(ReelsSystemFactory(0))
        }
        val clickListener = third as ClickListener?
        if (clickListener != null) {
            app.addSystemFactory(clickListener)
        }
        app.addPlugin(TaggedPlugin(VideoTags.DEFAULT))
    }

    fun release() {
        if (flag) {
            throw RuntimeException("Buffer is released")
        }
        // The flag is set before the callback runs, so buffer() and a second release() throw even
        // if the callback fails.
        flag = true
        @Suppress("UNCHECKED_CAST")
        (third as (ByteBuffer) -> Unit).invoke(secondary as ByteBuffer)
    }

    companion object {
        /** Writes into [out] a rotation about the Y axis taken from [source]'s forward components. */
        @JvmStatic
        fun setYawRotation(out: FloatArray, source: FloatArray) {
            // Worked example: source[8] = 3 and source[10] = 4 give length 5, so cos = 0.8 and the
            // sin terms are ±0.6, the X/Z heading rescaled to unit length. If both are 0 the
            // length is 0 and every division yields NaN.
            Matrix.setIdentityM(out, 0)
            val z = source[10]
            val x = source[8]
            val length = Math.sqrt((x * x + z * z).toDouble()).toFloat()
            val cos = source[10] / length
            out[0] = cos
            val sin = source[8]
            out[2] = sin / length
            out[8] = -sin / length
            out[10] = cos
        }
    }
}
