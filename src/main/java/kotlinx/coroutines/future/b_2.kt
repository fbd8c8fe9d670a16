/*
 * Bundles many unrelated one-argument operations into one function object that picks its branch by
 * the integer e and reads its second input from the captured value L. Each branch casts p0 and L
 * to the types it expects and returns a predicate result, a converted value, or Unit after drawing
 * or configuring. The pair (L, e) is fixed at construction, so each instance always runs the same
 * branch. Any e without its own branch falls through to comparing a Layer's id with a LayerRemoved
 * id.
 */
package kotlinx.coroutines.future

import androidx.constraintlayout.compose.ConstrainScope
import kotlinx.collections.immutable.ImmutableSet
import text.decoration.DoubleLinesConfig
import text.decoration.SidelinesConfig
import text.decoration.SimpleUnderlineConfig
import render.rect.RectMaterial

import app.adjust.AdjustInfo
import androidx.compose.material3.SheetValue
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.drawscope.ContentDrawScope
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.dp
import androidx.datastore.preferences.protobuf.b0_2
import app.data.ExportInfo
import app.datatypes.Layer
import app.datatypes.Size2
import app.datatypes.Uri2
import app.ecs.EntityId
import app.editor5.DelayedClearCoroutine
import app.editor5.EditorViewModel
import app.editor3.LayerRemoved
import app.reel.sink.RunnableEffect
import app.event4.RenderAreaSizeChangedEvent
import datastore.ByCondition
import kotlin.time.Duration
import kotlinx.collections.immutable.toPersistentList
import kotlinx.coroutines.launch
import kotlinx.serialization.descriptors.ClassSerialDescriptorBuilder
import app.layers.LayerController
import app.media13.TextMedia
import app.reel.model.Reel
import app.reel.model.ReelFrame
import app.playback2.ReelEditor
import kotlinx.datetime.Clock
import app.datatypes.empty
import app.social.User
import app.splittest.ItemId
import app.splittest.SplitTestEntry
import app.stickers.HandleEventCoroutine
import app.stickers.LoadStickersAction
import app.stickers.PickerEvent
import app.stickers.PrepareSelectedMedia
import app.stickers.StickersPickerViewModel
import subscription.OfferType
import app.categories.Template
import app.categories.TemplateCategory
import app.coroutines2.SystemScope
import java.nio.ByteBuffer
import java.util.UUID
import java.util.concurrent.CompletableFuture
import app.adjust.activeColor
import app.templates.AssetCatalogImpl.Companion.parseFontAsset
import app.editor.render.TextInstrumentState

// Cases 12 and 15 read parseFontAsset and activeColor as AssetCatalogImpl's and app.adjust's; 21 (a data store
// filter's condition) is the non-generic datastore.ByCondition; 18 (the text instrument's bottom bar constraints)
// uses constraintlayout-compose (f1), its height a Dp. No built caller makes them (the listed
// SwitchLambdaRoles makes 18).
class b_2(
    @JvmField val L: Any?,
    @JvmField val e: Int,
) : (Any?) -> Any? {
    /**
     * The casts are not checked against e, so an instance whose L does not match its branch throws
     * ClassCastException on the first call rather than returning a value.
     */
    override fun invoke(p0: Any?): Any? = when (e) {
        2 -> {
            val id = (p0 as ExportInfo).id
            // True only when the export's id is absent from the set, so an empty set passes every
            // export.
            !(L as ImmutableSet<UUID>).contains(id)
        }
        12 -> {
            val (key, value) = p0 as Map.Entry<String, String>
            val regex = L as Regex
            // Both strings must parse with the same regex, and the value is parsed only after the
            // key succeeds. If either fails, the whole entry yields null instead of a half-filled
            // pair.
            val keyAsset = parseFontAsset(regex, key)
            if (keyAsset != null) {
                val valueAsset = parseFontAsset(regex, value)
                if (valueAsset != null) Pair(keyAsset, valueAsset) else null
            } else {
                null
            }
        }
        13 -> {
            val id = (p0 as Template).id
            (L as Set<*>).contains(id)
        }
        15 -> {
            val scope = p0 as ContentDrawScope
            scope.drawContent()
            val progress = (L as AdjustInfo).value
            // At zero progress only the content is drawn and no arc appears.
            if (progress != 0f) {
                // Progress arc, clockwise from the top
                with(scope) {
                    // In Compose, 270 degrees is the top and sweeps run clockwise, so a progress
                    // of 0.25 sweeps 90 degrees and ends at the right side. The 58dp square inset
                    // by 1dp runs from 1dp to 59dp, and the 2dp stroke centred on that edge
                    // reaches from 0 to 60dp.
                    drawArc(
                        brush = SolidColor(activeColor),
                        startAngle = 270f,
                        sweepAngle = progress * 360f,
                        useCenter = false,
                        topLeft = Offset(1.dp.toPx(), 1.dp.toPx()),
                        size = Size(58.dp.toPx(), 58.dp.toPx()),
                        style = Stroke(width = 2.dp.toPx(), cap = StrokeCap.Round),
                    )
                }
            }
            Unit
        }
        19 -> {
            // The result is always the captured user. The cast on p0 only checks its type.
            p0 as User
            L as User
        }
        20 -> {
            val density = p0 as Density
            // L is called on every invocation, so the result follows its current value. At density
            // 2, an offset of (100, 50) becomes (140, 90).
            val offset = (L as () -> IntOffset).invoke()
            offset + with(density) { IntOffset(20.dp.roundToPx(), 20.dp.roundToPx()) }
        }
        21 -> (L as ByCondition).filter(p0)

        22 -> {
            val entry = p0 as SplitTestEntry
            val itemId = L as ItemId
            // Uses identity, so an equal but distinct ItemId instance does not match.
            entry.variants.any { it.source === itemId }
        }
        26 -> {
            val prev = p0 as Reel
            val tracks = (L as ReelEditor).tracks
            val primary = tracks.primary as List<Uri2?>
            val secondary = tracks.secondary as List<Layer>
            val frames = prev.frames
            // The capacity is only a size hint. Exactly one frame is added per existing frame.
            val capacity = Math.max(primary.size, frames.size)
            val uris = primary.iterator()
            // Frames without a matching primary entry get an empty uri
            val updatedFrames = buildList<ReelFrame>(capacity) {
                for (frame in frames) {
                    // Uris pair with frames by position. With 3 frames and 2 uris, the third frame
                    // gets Uri2.empty, and so does any frame whose uri is null. Uris beyond the
                    // frame count are ignored.
                    val uri = (if (uris.hasNext()) uris.next() else null) ?: Uri2.empty
                    add(ReelFrame(frame.id, frame.duration, uri, frame.animation))
                }
            }
            val frameList = updatedFrames.toPersistentList()
            val transitionList = secondary.toPersistentList()
            val instant = Clock.System.now()
            // Each frame keeps its id, duration and animation, and only its uri changes. The media
            // layers are replaced wholesale by the secondary track, and updatedAt is set to the
            // current time.
            prev.copy(frames = frameList, mediaLayers = transitionList, updatedAt = instant)
        }
        28 -> {
            val value = p0 as SheetValue
            val viewModel = L as EditorViewModel
            when (value) {
                SheetValue.Hidden -> {
                    // Only Hidden starts the delayed clear in the view model's scope. The result
                    // is true for every value.
                    viewModel.coroutineScope.launch(block = DelayedClearCoroutine(viewModel))
                }
                else -> {}
            }
            true
        }
        6 -> {
            val material = p0 as RectMaterial
            val config = L as DoubleLinesConfig
            // Branches 6, 7 and 8 differ only in the config type. Each replaces just color and
            // alpha and keeps the rest of the material.
            material.copy(color = config.color, alpha = config.alpha)
        }
        7 -> {
            val material = p0 as RectMaterial
            val config = L as SidelinesConfig
            material.copy(color = config.color, alpha = config.alpha)
        }
        8 -> {
            val material = p0 as RectMaterial
            val config = L as SimpleUnderlineConfig
            material.copy(color = config.color, alpha = config.alpha)
        }
        18 -> {
            val scope = p0 as ConstrainScope
            val parent = scope.parent
            f1.i_2.b(scope.start, parent.start, 0f, 6)
            f1.i_2.b(scope.end, parent.end, 0f, 6)
            f1.i_2.a(scope.bottom, parent.bottom, 0f, 6)
            scope.width = f1.v_2(null, "spread")
            // The height follows the state's instrumentHeight, read once each time the constraints
            // are applied.
            val height = (L as TextInstrumentState).instrumentHeight
            scope.height = f1.v_2(androidx.compose.ui.unit.Dp(height), null)
            scope.visibility = androidx.constraintlayout.compose.Visibility.Visible
            Unit
        }
        else -> (p0 as Layer).id == (L as LayerRemoved).id
    }
}
