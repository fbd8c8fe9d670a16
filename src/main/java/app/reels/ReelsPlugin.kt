package app.reels

import android.opengl.Matrix
import app.asset.AssetLoaderDispatchers
import app.asset.SessionSource
import app.asset.SessionStore
import app.asset.player.AudioPlayerAssetLoader
import app.asset.player.AudioPlayerHandle
import app.asset.player.FixedDurationPlayerLoader
import app.asset.player.FramePlayerHandle
import app.audio.staticframes.FixedDurationPlayerFactory
import app.audio.staticframes.FrameSourceFactory
import app.callback3.ResultCallback
import app.core.WorldBuilder
import app.datatypes.Resolution
import app.export2.SceneProperties
import app.reel.model.Reel
import systems.draberex.ClickListener
import app.flow.ReelStateHolder
import app.timedtask.TimedTaskPlugin
import java.nio.Buffer
import java.nio.ByteBuffer
import kotlin.reflect.KType
import kotlin.reflect.typeOf

// The kinds whose names no file defines or that are not built stand in ReelsPluginRoles.kt (README): the
// lines of kind 8's onResult that name render systems no file defines, the asset loader factory 4, the
// access token receiver 3, the disk cache editor 0, invalidate 10, the media item titles. This file keeps
// the fields, kind 8's constructor and plug-in role (the reel player's timed tasks, scene size, state holder and
// finished-status system), the buffer kind 7, the slot changes kind 1, the fixed-duration player's loader
// factory kind 5 (a SessionSource: its loader types are KTypes), the audio player's loader factory kind 6
// (its loader over the FrameSourceFactory is AudioPlayerAssetLoader) and setYawRotation.
/**
 * Multi-purpose holder; [kind] selects which role the instance plays and how
 * [primary], [secondary], [third] and [flag] are interpreted.
 */
class ReelsPlugin : ResultCallback, SessionSource {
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

    constructor(factory: FixedDurationPlayerFactory) {
        kind = 5
        primary = factory
        secondary = typeOf<FixedDurationPlayerLoader>()
        third = typeOf<FramePlayerHandle>()
        flag = true
    }

    constructor(factory: FrameSourceFactory) {
        kind = 6
        primary = factory
        secondary = typeOf<AudioPlayerAssetLoader>()
        third = typeOf<AudioPlayerHandle>()
        flag = true
    }

    constructor(size: Int) {
        kind = 1
        // These are parallel per-slot arrays for takeChanges(). All three share the same size.
        primary = LongArray(size)
        secondary = BooleanArray(size)
        third = IntArray(size)
    }

    fun buffer(): Buffer {
        if (flag) {
            throw RuntimeException("Buffer is released")
        }
        return primary as Buffer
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

    override fun openChannel(dispatchers: AssetLoaderDispatchers): SessionStore {
        return when (kind) {
            5 -> FixedDurationPlayerLoader(dispatchers.resource, primary as FixedDurationPlayerFactory)
            6 -> AudioPlayerAssetLoader(primary as FrameSourceFactory)
            // Kind 4 waits in ReelsPluginRoles.kt.
            else -> throw NoWhenBranchMatchedException()
        }
    }

    override fun isConnected(): Boolean {
        return flag
    }

    override fun getLocalAddress(): KType {
        return secondary as KType
    }

    override fun getRemoteAddress(): KType {
        return third as KType
    }

    override fun getLabel(): String = "ReelsPlugin"

    override fun onResult(app: WorldBuilder) {
        val resolution = primary as Resolution
        app.addPlugin(TimedTaskPlugin)
        app.insertResource(SceneProperties(resolution))
        val stateHolder = secondary as ReelStateHolder?
        if (stateHolder != null) {
            app.insertResource(stateHolder)
        }
        val clickListener = third as ClickListener?
        if (clickListener != null) {
            app.addSystem(clickListener)
        }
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
