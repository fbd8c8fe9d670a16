/*
 * DispatchHandler takes on one role per interface it implements and often branches on the int kind
 * given at construction. encode builds a concrete barcode writer from the format's ordinal and
 * hands the call to it. The entity hooks (onAttach, execute, detach) treat kind 4 as animation
 * playback, kind 27 as an Active flag toggle, and every other kind as video clip playback that
 * writes the nearest cached frame into the asset store as an image. The remaining methods are
 * independent helpers: an Amplitude identify-intercept store, installation ids, a default source
 * and the card shadow padding.
 */
package app.core4

import android.util.Log
import androidx.cardview.widget.CardView
import anim.AnimationComponent
import animassets.LoadedAnimation
import app.analytics4.AnalyticsPlugin
import app.asset3.AssetHandle
import app.draw.ScannerUtils
import app.ecs.EntityId
import app.event3.EventSink
import app.render.CustomFill
import app.render.RenderTarget
import app.render.ScreenTarget
import app.render.TextureTarget
import app.render2.AbsDistanceFunction
import app.scheduling.SchedulerHook
import syvolia.AnimationRegistryAdapter
import syvolia.ClipRegistryAdapter
import assets.AssetStoreDelegate
import assets.Extent
import assets.Image
import assets.ImageInfo
import assets.PixelFormat
import assets.SamplerType
import assets.TextureInfo
import barcode.BarcodeWriter
import barcode.writers.CodeWriter
import barcode.writers.LinearCodeWriter
import barcode.writers.MatrixCodeWriter
import buffers.FrameBufferPool
import camera2.Camera
import camera2.Camera2DBundle
import camera2.OrthographicProjection
import card.CardDelegate
import com.amplitude.android.Amplitude
import com.amplitude.android.Configuration
import com.google.android.gms.internal.play_billing.T0_2
import com.landetia.android.app.core.model.datatypes.Color
import app.datatypes.Resolution
import components.ClipComponent
import ecs.filter.DefaultFilter
import ecs.query.EntityQueries
import ecs.system.SystemContext
import flags.Active
import framecache.EntityHooks
import frames.VideoFrame
import handlers.KindHandler
import imagefactory.ImageFactory
import installations.InstallationsApi
import installations.InstallationsClient
import installid.InstallationIdResult
import kotlinx.coroutines.tasks.await
import loaded.LoadedClip
import math.ColorValue
import math.Vector3
import matrix.BitGrid
import app.audio.staticframes.FramePlayer
import menu.MenuCallback
import menu.MenuModel
import paging.CallbackOverlay
import paging.ViewportHint
import paging.ViewportHintListener
import registry.AssetLookup
import shape.RoundRectBackground
import shape.ShadowMath
import source.DefaultSource
import source.SourceResult
import source.SourceWrapper
import text.Messages
import timing.Timestamp
import transform.TransformComponent
import util.FloatTables
import util.Ordinals
import app.storage2.TaggedWrapper
import java.io.File
import java.util.EnumMap
import java.util.concurrent.ConcurrentSkipListMap
import kotlin.time.Duration
import kotlin.time.DurationUnit
import kotlin.time.toDuration

// The roles of DispatchHandler not built (README): the float table, the clip, animation and audio players, the
// barcode writers, the Amplitude intercept store, the installation ids and the card shadow wait on names no file
// defines. DispatchHandler.kt keeps createTargetWithOptions, the cleared and transparent targets and kind 26.
public final class DispatchHandler(@JvmField val kind: Int) : AnalyticsPlugin, MenuCallback, SchedulerHook, EventSink, CallbackOverlay, ViewportHintListener, BarcodeWriter {

    /**
     * Static helper only; the table it hands out is kept in FloatTables.table, not in this
     * companion.
     */
    companion object {

        // Lazily allocates the shared table of 91 floats.
        @JvmStatic
        fun floatTable(): FloatArray {
            // Reads the shared field once so the check and the return see the same array: the
            // first caller allocates and stores a zeroed 91-float array, and later callers get
            // that same instance back.
            var table = FloatTables.table
            if (table == null) {
                table = FloatArray(91)
                FloatTables.table = table
            }
            return table
        }

    }

    /**
     * Ignores every viewport hint.
     */
    override fun onViewportChanged(viewportHint: ViewportHint) {
    }

    /**
     * Builds a fresh writer from the format's ordinal and passes the call on unchanged, e.g.
     * ordinal 2 yields LinearCodeWriter(2) and its grid. Ordinals 9, 12, 13 and anything outside 0
     * to 15 have no branch and throw IllegalArgumentException naming the format.
     */
    override fun encode(contents: String, format: Int, hints: EnumMap<*, *>?): BitGrid {
        val writer: BarcodeWriter = when (Ordinals.of(format)) {
            0 -> KindHandler(2)
            1 -> CodeWriter()
            2 -> LinearCodeWriter(2)
            3 -> LinearCodeWriter(3)
            4 -> LinearCodeWriter(1)
            5 -> KindHandler(21)
            6 -> MatrixCodeWriter(1)
            7 -> MatrixCodeWriter(0)
            8 -> LinearCodeWriter(0)
            10 -> FrameBufferPool(4)
            11 -> FrameBufferPool(5)
            14 -> TaggedWrapper(16)
            15 -> MatrixCodeWriter(2)
            else -> throw IllegalArgumentException("No encoder available for format " + ScannerUtils.getBarcodeFormatName(format))
        }
        // The original format value is passed on, not the ordinal, so the chosen writer sees the
        // same arguments this method got.
        return writer.encode(contents, format, hints)
    }

    /**
     * Nothing to do when started.
     */
    override fun onStart() {
    }

    /**
     * Any argument that is not a T0_2, null included, makes the cast throw; otherwise the result
     * of its b() is returned as is.
     */
    override fun apply(o: Any?): Any? {
        return (o as T0_2).b()
    }

    /**
     * Menu closing is ignored.
     */
    override fun onMenuClosed(menu: MenuModel?, allMenusClosing: Boolean) {
    }

    /**
     * Kind 4 does nothing on attach, kind 27 inserts Active(false) through the entity's commands,
     * and any other kind defers to EntityHooks.attached.
     */
    override fun onAttach(context: SystemContext, entity: EntityId) {
        when (this.kind) {
            4 -> Unit
            27 -> {
                val commands = context.commands().entity(entity)
                commands.insert(Active(false))
            }
            else -> EntityHooks.attached(context, entity)
        }
    }

    /**
     * Declines every submenu request.
     */
    override fun onSubMenuRequested(menu: MenuModel?): Boolean {
        return false
    }

    /**
     * Runs once per entity with the frame's delta and the total time; kind 27 does nothing here.
     */
    override fun execute(context: SystemContext, entity: EntityId, delta: Duration, time: Duration) {
        when (this.kind) {
            4 -> {
                val registryKey = AnimationRegistryAdapter.KEY
                // A missing registry is a hard error: it throws IllegalStateException with the
                // key's type name instead of skipping the entity.
                val resource = context.getResource(registryKey)
                    ?: throw IllegalStateException(Messages.withTypeName(registryKey.type, "No such resource: "))
                val registry = resource as AnimationRegistryAdapter
                // A null result, as with no animation for the asset id or no player below, leaves
                // the entity untouched for this frame.
                val result = EntityQueries.query(context, entity, AnimationComponent.TYPE, DefaultFilter(14))
                if (result != null) {
                    val component = result.component as AnimationComponent
                    val animation = AssetLookup.find(registry, component.assetId) as LoadedAnimation?
                    if (animation != null) {
                        val player = animation.player
                        if (player != null) {
                            val clock = component.clock
                            // Keeps the time from before advancing: with the clock at 1 s and a 16
                            // ms delta, the clock moves to 1.016 s but the player seeks to 1 s,
                            // and it seeks only when the clock is not stopped.
                            val previous = (clock.current as Timestamp).value
                            clock.advance(delta)
                            if (!clock.stopped) {
                                player.seek(previous)
                            }
                        }
                    }
                }
            }
            27 -> Unit
            else -> {
                // Clip playback: finds the entity's ClipComponent, loads its clip from the
                // registry, and stores the frame nearest the looped time as an Image under
                // component.target.
                val result = EntityQueries.query(context, entity, ClipComponent.TYPE, DefaultFilter(14))
                if (result != null) {
                    val component = result.component as ClipComponent
                    val registryKey = ClipRegistryAdapter.KEY
                    // Both the clip registry and the asset store must exist once a component is
                    // found; either one missing throws IllegalStateException.
                    val resource = context.getResource(registryKey)
                        ?: throw IllegalStateException(Messages.withTypeName(registryKey.type, "No such resource: "))
                    val clip = AssetLookup.find(resource as ClipRegistryAdapter, component.assetId) as LoadedClip?
                    if (clip != null) {
                        val storeKey = AssetStoreDelegate.KEY
                        val storeResource = context.getResource(storeKey)
                            ?: throw IllegalStateException(Messages.withTypeName(storeKey.type, "No such resource: "))
                        val assetStore = storeResource as AssetStoreDelegate
                        val player = clip.player as FramePlayer
                        val duration = player.duration
                        var image: Image? = null
                        val frame: VideoFrame?
                        if (duration == Duration.ZERO) {
                            frame = null
                        } else {
                            val unit = DurationUnit.MICROSECONDS
                            // Wraps total time into the clip length in microseconds so playback
                            // loops: a 2,000,000 µs clip at time 5,300,000 µs targets 1,300,000
                            // µs.
                            val target = (time.toLong(unit) % duration.toLong(unit)).toDuration(unit)
                            // Picks the cached frame closest to the looped playback time.
                            val map = player.cache.entries as ConcurrentSkipListMap<Any, Any?>
                            // Nearest keys at or below and at or above the target; an empty cache
                            // gives null for both and so no frame.
                            val floor = map.floorKey(target) as Comparable<*>?
                            val ceiling = map.ceilingKey(target) as Comparable<*>?
                            val found: Any? = if (floor == null && ceiling == null) {
                                null
                            } else if (floor == null) {
                                // No key lies at or below the target, so the first key above it is
                                // the only candidate; the next branch is the mirror case past the
                                // last key.
                                map[ceiling!!]
                            } else if (ceiling == null) {
                                map[floor]
                            } else {
                                // Because of <=, the floor's frame wins when both distances are
                                // equal.
                                if ((AbsDistanceFunction.invoke(floor, target) as Number).toLong()
                                    <= (AbsDistanceFunction.invoke(ceiling, target) as Number).toLong()) map[floor] else map[ceiling]
                            }
                            frame = found as VideoFrame?
                        }
                        if (frame != null) {
                            // Image and texture info come from this frame's own size, sampled as
                            // an external texture in RGB.
                            val size = frame.size
                            val width = size.width
                            val height = size.height
                            val info = ImageInfo(Resolution(width, height))
                            image = ImageFactory.create(info, TextureInfo(frame, Extent(width, height), SamplerType.ExternalTexture, PixelFormat.RGB, null))
                        }
                        // Writes only when a frame was found; otherwise whatever is stored under
                        // component.target stays as it was.
                        if (image != null) {
                            AssetLookup.put(assetStore, component.target, image)
                        }
                    }
                }
            }
        }
    }

    override fun createInterceptor(amplitude: Amplitude): IdentifyInterceptStore {
        // The cast throws if amplitude.a is not a Configuration.
        val configuration = amplitude.a as Configuration
        // The preferences name is the fixed prefix followed by configuration.d, so each distinct
        // value gets its own file; mode 0 is Context.MODE_PRIVATE.
        val sharedPreferences = configuration.a.getSharedPreferences("amplitude-identify-intercept-" + configuration.d, 0)
        val logger = configuration.g.g(amplitude)
        val file = File(configuration.a(), "identify-intercept")
        return IdentifyInterceptStore(configuration.d, logger, sharedPreferences, file, amplitude.o)
    }

    /**
     * Awaits the auth token first, then the installation id, each in its own try block, so a
     * failure in one is logged and leaves that part an empty string while the other is still
     * fetched.
     */
    suspend fun fetchInstallationIds(firebaseInstallations: InstallationsApi): InstallationIdResult {
        var fid = ""
        val authToken: String = try {
            (firebaseInstallations as InstallationsClient).getToken().await().token
        } catch (e: Exception) {
            Log.w("InstallationId", "Error getting authentication token.", e)
            ""
        }
        try {
            fid = (firebaseInstallations as InstallationsClient).id.await()
        } catch (e: Exception) {
            Log.w("InstallationId", "Error getting Firebase installation id .", e)
        }
        return InstallationIdResult(fid, authToken)
    }

    /**
     * Mirrors onAttach: kind 27 restores Active(Active.DEFAULT) rather than false, kind 4 does
     * nothing, and any other kind goes to EntityHooks.detached.
     */
    override fun detach(context: SystemContext, entity: EntityId) {
        when (this.kind) {
            4 -> Unit
            27 -> {
                val commands = context.commands().entity(entity)
                commands.insert(Active(Active.DEFAULT))
            }
            else -> EntityHooks.detached(context, entity)
        }
    }

    /**
     * Has no suspension point of its own and returns a new SourceResult around a new SourceWrapper
     * of DefaultSource on each call.
     */
    suspend fun loadDefault(): SourceResult {
        val wrapper = SourceWrapper(DefaultSource)
        return SourceResult(wrapper)
    }

    /**
     * Syncs the card's max elevation and padding flags into its round-rect background, then sets
     * shadow padding: all zero without compat padding, otherwise padding derived from the
     * elevation and the corner radius.
     */
    fun setMaxElevation(delegate: CardDelegate, maxElevation: Float) {
        val background = delegate.background as RoundRectBackground
        val cardView = delegate.cardView as CardView
        val useCompatPadding = cardView.useCompatPadding
        val preventCornerOverlap = cardView.preventCornerOverlap
        // Comparing first means bounds are recomputed and the drawable invalidated only when the
        // elevation or a flag actually changed.
        if (maxElevation != background.padding || background.useCompatPadding != useCompatPadding || background.preventCornerOverlap != preventCornerOverlap) {
            background.padding = maxElevation
            background.useCompatPadding = useCompatPadding
            background.preventCornerOverlap = preventCornerOverlap
            // Bounds are updated before invalidateSelf so the redraw uses the new padding.
            background.updateBounds(null)
            background.invalidateSelf()
        }
        if (!cardView.useCompatPadding) {
            delegate.setShadowPadding(0, 0, 0, 0)
        } else {
            // Padding is read back from the background, which now equals maxElevation whether or
            // not the branch above ran.
            val shape = delegate.background as RoundRectBackground
            val elevation = shape.padding
            val radius = shape.radius
            // Math.ceil rounds each side up to whole pixels, so 4.2 becomes 5; left and right
            // share the horizontal value, and top and bottom share the vertical one.
            val horizontal = Math.ceil(ShadowMath.horizontalPadding(elevation, radius, cardView.preventCornerOverlap).toDouble()).toInt()
            val vertical = Math.ceil(ShadowMath.verticalPadding(elevation, radius, cardView.preventCornerOverlap).toDouble()).toInt()
            delegate.setShadowPadding(horizontal, vertical, horizontal, vertical)
        }
    }
}
