/*
 * Builds 2D camera bundles for render targets and, for handler kind 26, keeps an entity's audio
 * track in step with the effect clock. The companion factories are independent helpers, each
 * wrapping a Camera with a viewport of the given size, a fill and a projection. On every call,
 * execute looks up the entity's AudioComponent, resolves its player through the SyvoLiaAdapter
 * resource and reads the PlaybackState resource's enabled flag. The player's atomic active flag
 * carries state between calls and decides whether a call starts playback, checks drift or pauses.
 */
package app.core4

import Hm.k_2
import android.media.AudioTrack
import app.asset.player.AudioPlayerHandle
import app.audio.staticframes.StaticFramesAudioPlayer
import app.audio2.AudioProperties
import app.coroutines.EffectContext
import app.ecs.EntityId
import app.playback2.PlaybackState
import app.query.queryComponent
import app.scheduling.TransitionLifecycle
import app.support.AppHelpers
import components.AudioComponent
import java.util.concurrent.atomic.AtomicInteger
import kotlin.math.abs
import kotlin.time.Duration
import kotlin.time.DurationUnit
import kotlin.time.toDuration
import strings.HashUtils
import syvolia.SyvoLiaAdapter
import app.config.ConfigState
import app.datatypes.Color2
import app.asset3.AssetHandle
import app.render.CustomFill
import app.render.TextureTarget
import graphics.ColorValue
import app.render.RenderTarget
import app.render.ScreenTarget
import camera2.Camera
import camera2.Camera2DBundle
import camera2.OrthographicProjection
import transform.TransformComponent

// The other roles of DispatchHandler wait in DispatchHandlerRoles.kt (README); kind 26, the reel music's
// playback task (a timed task, as ReelMediaLoader posts it), is built here, and so are the cameras' targets
// (math.ColorValue is graphics.ColorValue, Color.fromRgba Color2.vectorOf).
public final class DispatchHandler(@JvmField val kind: Int) : TransitionLifecycle {

    companion object {

        /**
         * The viewport covers the whole width by height texture from its origin, and the
         * projection spans -1 to 1 on both axes whatever the pixel size, so the transform stays at
         * its default.
         */
        @JvmStatic
        fun createClearedTarget(renderTarget: AssetHandle, width: Int, height: Int, clearColor: ColorValue): Camera2DBundle {
            return Camera2DBundle(Camera(intArrayOf(0, 0, width, height), TextureTarget(renderTarget), CustomFill(clearColor)), OrthographicProjection(-1f, 1f, -1f, 1f), TransformComponent())
        }

        @JvmStatic
        fun createTransparentTarget(renderTarget: AssetHandle, width: Int, height: Int): Camera2DBundle {
            // Clears to white with zero alpha, so whatever is not drawn stays see-through when the
            // texture is composited.
            return createClearedTarget(renderTarget, width, height, Color2.vectorOf(1f, 1f, 1f, 0f))
        }

        /**
         * Unlike the texture factories, this one sizes the projection in pixels, which is why the
         * transform has to move the camera to the centre; the render target and active state
         * default to ScreenTarget and ConfigState.DEFAULT.
         */
        @JvmStatic
        fun createTargetWithOptions(width: Int, height: Int, renderTarget: RenderTarget = ScreenTarget, active: ConfigState = ConfigState.DEFAULT): Camera2DBundle {
            // The camera sits at the centre of the width by height area: 800 by 600 puts it at
            // (400, 300, 0).
            // Color.DEFAULT of the compiled text is Color2's WHITE: BackgroundSerializer compares a background with
            // Color2.DEFAULT where Background's own default is BackgroundColor(Color.WHITE).
            return Camera2DBundle(Camera(intArrayOf(0, 0, width, height), renderTarget, CustomFill(Color2.WHITE)), OrthographicProjection(width.toFloat(), height.toFloat()), TransformComponent(k_2(width / 2f, height / 2f, 0f)), active)
        }
    }

    // Kind 26 does nothing on attach or detach; the other kinds' steps wait in DispatchHandlerRoles.kt.
    override fun EffectContext.setup(entity: EntityId) {
    }

    override fun EffectContext.execute(entity: EntityId, delta: Duration, time: Duration) {
        when (this@DispatchHandler.kind) {
            26 -> {
                // An entity without an AudioComponent, or whose asset key finds no
                // AudioPlayerHandle, is skipped silently, while a missing SyvoLiaAdapter or
                // PlaybackState resource throws IllegalStateException.
                val result = queryComponent(entity, AudioComponent) { }
                if (result != null) {
                    val component = result.component
                    val registryKey = SyvoLiaAdapter.TYPE
                    val resource = getResourceOrNull(registryKey)
                        ?: throw IllegalStateException(HashUtils.withClassName(registryKey.type, "No such resource: "))
                    val audio = (resource as SyvoLiaAdapter).findItem(AppHelpers.unwrapHandleKey(component.assetId)) as AudioPlayerHandle?
                    if (audio != null) {
                        val playbackKey = PlaybackState.LOGGER
                        val playbackResource = getResourceOrNull(playbackKey)
                            ?: throw IllegalStateException(HashUtils.withClassName(playbackKey.type, "No such resource: "))
                        // The enabled flag is read afresh on each call, so toggling it takes
                        // effect on the next call by starting or pausing the track.
                        val playing = (playbackResource as PlaybackState).enabled
                        val player = audio.player
                        if (playing) {
                            val audioPlayer = player as StaticFramesAudioPlayer
                            // Playback waits until both format and track are loaded, since the
                            // sample rate is needed to turn time into a head position.
                            val format = audioPlayer.format.get() as AudioProperties?
                            if (format != null) {
                                val track = audioPlayer.track.get() as AudioTrack?
                                if (track != null) {
                                    // Marks the player active and reads whether it already was.
                                    var wasActive: Int
                                    do {
                                        val flag = audioPlayer.active
                                        wasActive = if (flag.isSet()) 1 else 0
                                    } while (!(flag.target as AtomicInteger).compareAndSet(wasActive, 1))
                                    val startTime = audioPlayer.position
                                    val sampleRate = format.sampleRate
                                    if (wasActive == 0) {
                                        // The head position is in frames: a time of 2.5 s at 48000
                                        // Hz gives frame 120000.
                                        track.setPlaybackHeadPosition((time.toDouble(DurationUnit.SECONDS) * sampleRate).toInt())
                                        track.play()
                                        // Stores the wall-clock instant that corresponds to effect
                                        // time zero, so later calls can compare real elapsed time
                                        // with the effect clock.
                                        startTime.set(System.nanoTime() - time.inWholeNanoseconds)
                                    } else {
                                        val start = startTime.get()
                                        // This is the gap between effect time and real time
                                        // elapsed since that instant: a time of 10 s with 10.7 s
                                        // elapsed gives a drift of 0.7 s, which exceeds the limit.
                                        val drift = abs(time.inWholeNanoseconds + start - System.nanoTime())
                                        val unit = DurationUnit.SECONDS
                                        // Resynchronises the track when it drifted more than half a second.
                                        if (drift > 0.5.toDuration(unit).inWholeNanoseconds) {
                                            val headPosition = (time.toDouble(unit) * sampleRate).toInt()
                                            // The track is paused before the head moves and then
                                            // played again so output restarts from the new frame;
                                            // the start instant is then reset so drift is measured
                                            // from this point.
                                            track.pause()
                                            track.setPlaybackHeadPosition(headPosition)
                                            track.play()
                                            startTime.set(System.nanoTime() - time.inWholeNanoseconds)
                                        }
                                    }
                                }
                            }
                        } else {
                            val audioPlayer = player as StaticFramesAudioPlayer
                            val track = audioPlayer.track.get() as AudioTrack?
                            if (track != null) {
                                var wasActive: Int
                                do {
                                    val flag = audioPlayer.active
                                    wasActive = if (flag.isSet()) 1 else 0
                                } while (!(flag.target as AtomicInteger).compareAndSet(wasActive, 0))
                                // Pausing only on the change from active to inactive avoids
                                // calling pause on every call while playback stays disabled; this
                                // path needs the track but not the format.
                                if (wasActive != 0) {
                                    track.pause()
                                }
                            }
                        }
                    }
                }
            }
            // The other kinds' steps wait in DispatchHandlerRoles.kt.
            else -> Unit
        }
    }

    /**
     * The active flag is not cleared here, so a detached entity's track stays in whatever state
     * the last execute left it.
     */
    override fun EffectContext.teardown(entity: EntityId) {
    }
}
