/*
 * A function object that picks its work by the case number e. L is the value it was built with and
 * p0 the argument of each call, and every case casts both to the types it needs before acting.
 * Cases 0 and 1 pass L and a throwable on. Cases 3 to 5 fill serial descriptors, 9 reports a
 * resized render area, 10 builds subscription offers and 11 edits a template through lenses. Case
 * 16 writes an index set into a buffer, and the rest lay out a bar, swap a font, build systems or
 * map picker events to effects.
 */
package kotlinx.coroutines.future

import androidx.constraintlayout.compose.ConstrainScope
import app.adjust.AdjustInfo
import adjust.activeColor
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
import billing.OfferDetails
import billing.ProductInfo
import app.core.WorldBuilder
import app.datatypes.Layer
import datatypes.MediaScene
import app.datatypes.Size2
import app.datatypes.Uri2
import datatypes.empty
import text.decoration.DoubleLinesConfig
import text.decoration.SidelinesConfig
import text.decoration.SimpleUnderlineConfig
import app.ecs.EntityId
import app.editor3.LayerRemoved
import app.editor5.DelayedClearCoroutine
import app.editor5.EditorViewModel
import app.reel.sink.RunnableEffect
import app.event4.RenderAreaSizeChangedEvent
import app.data.ExportInfo
import kotlin.jvm.internal.H_2
import kotlin.time.Duration
import kotlinx.coroutines.launch
import kotlinx.coroutines.tasks.c
import kotlinx.serialization.descriptors.ClassSerialDescriptorBuilder
import app.layers.LayerController
import app.layer.LayerSync
import lm.B0
import lm.D_2
import lm.o0_2
import mapping.parseFontAsset
import app.media13.TextMedia
import app.editor.render.ExpandedState
import app.editor.render.TextInstrumentState
import motion.bottomBarHeight
import app.playback2.ReelEditor
import app.reel.model.Reel
import app.reel.model.ReelFrame
import render.rect.RectMaterial
import app.scene.setup.SceneSystem
import sets.IndexSet
import app.social.User
import app.splittest.ItemId
import app.splittest.SplitTestEntry
import state.Holder
import stickers.Dismissed
import app.stickers.HandleEventCoroutine
import app.stickers.LoadStickersAction
import app.stickers.PickerEvent
import app.stickers.PrepareSelectedMedia
import app.stickers.StickersPickerViewModel
import subscription.OfferType
import subscription.createOffer
import subscription.monthlyProductIds
import sync.ReelSyncSystem
import app.ecs.system.ModelLambda
import app.categories.Template
import app.categories.TemplateCategory
import templates.getUserCategory
import time.Timestamp2
import app.flow4.TimeoutCalculator
import app.analytics3.Identify
import app.ui.nav.ClickableModifiers
import app.coroutines2.DelegatingEntityStore
import app.coroutines2.SystemScope
import java.nio.ByteBuffer
import java.util.UUID
import java.util.concurrent.CompletableFuture

// The cases of the merged lambda b_2 that b_2.kt does not build (build/left-out.txt): each names what no file
// defines (serial descriptor builders, offers, template lenses, datatypes.MediaScene, ...), or is
// kotlinx-coroutines' future completion (0 and 1), which the served library does.
class b_2(
    @JvmField val L: Any?,
    @JvmField val e: Int,
) : (Any?) -> Any? {
    /**
     * If L or p0 does not have the type the chosen case expects, the cast throws
     * ClassCastException. Cases that only act on a builder, scope or buffer return Unit.
     */
    override fun invoke(p0: Any?): Any? = when (e) {
        0 -> a(L as CompletableFuture<*>, p0 as Throwable)

        1 -> c(L as W6.a_2, p0 as Throwable)

        3 -> {
            val builder = p0 as ClassSerialDescriptorBuilder
            val serializer = L as D_2
            builder.annotations = serializer.c as List<Annotation>
            Unit
        }

        // The text is the entry of e at index, a colon and space, then that element descriptor's
        // serial name. Index 2, for example, gives e[2] + ": " + the serial name of element 2.
        4 -> {
            val index = p0 as Int
            val descriptor = L as o0_2
            descriptor.e[index] + ": " + descriptor.getElementDescriptor(index).serialName
        }

        // Adds three elements, first, second and third in that order, each from the matching
        // serializer's descriptor, with no annotations and not optional. The order in which they
        // are added is the element index order.
        5 -> {
            val builder = p0 as ClassSerialDescriptorBuilder
            val serializer = L as B0
            val firstDescriptor = serializer.a.descriptor
            val annotations = emptyList<Annotation>()
            builder.element("first", firstDescriptor, annotations, false)
            builder.element("second", serializer.b.descriptor, annotations, false)
            builder.element("third", serializer.c.descriptor, annotations, false)
            Unit
        }

        // The event carries the new width and height, and a render is requested only after the
        // event has been sent.
        9 -> {
            val size = p0 as IntSize
            val controller = L as LayerController
            val logger = RenderAreaSizeChangedEvent.LOGGER
            val event = RenderAreaSizeChangedEvent(size.width, size.height)
            (controller.app as WorldBuilder).sendEvent(event)
            controller.renderControl.requestRender()
            Unit
        }

        // Each known product id maps to one offer type, with no second type passed. Any id not
        // listed gives null, so only those ids produce an offer.
        10 -> {
            val offer = p0 as OfferDetails
            val productIds = monthlyProductIds
            val product = L as ProductInfo
            when (offer.productId) {
                "lift-pro-weekly-3-99" -> createOffer(product, offer, OfferType.Weekly, null)
                "lift-pro-monthly" -> createOffer(product, offer, OfferType.Monthly, null)
                "lift-pro-yearly" -> createOffer(product, offer, OfferType.Yearly, null)
                "lift-3months" -> createOffer(product, offer, OfferType.ThreeMonths, null)
                "lift-pro-monthly-3d-trial" -> {
                    // The trial id yields an offer only when trialOffer is set, and then Monthly
                    // is passed as the second type. Without a trial it gives null, just as an
                    // unknown id does.
                    if (offer.trialOffer != null) createOffer(product, offer, OfferType.MonthlyTrial, OfferType.Monthly) else null
                }
                else -> null
            }
        }

        11 -> {
            val builder = p0 as v4.a_2
            val companion = Template.Companion
            // Each lens is a getter paired with a setter that uses copy, so setting through it
            // returns a new Template or MediaScene and leaves the old one unchanged.
            val sceneLens = v4.e_2(
                { template: Template -> template.scene },
                { template: Template, scene: MediaScene -> template.copy(scene = scene) },
                1,
            )
            val companion2 = MediaScene.Companion
            val durationLens = v4.e_2(
                { scene: MediaScene -> scene.duration },
                { scene: MediaScene, duration: Duration -> scene.copy(duration = duration) },
                1,
            )
            val templateDurationLens = I7.b_2.F(sceneLens, durationLens)
            // The timeout is computed from the scene of L, the template this object was built
            // with, not from anything passed in p0.
            builder.a(templateDurationLens, TimeoutCalculator.computeTimeout((L as Template).scene))
            val categoryLens = v4.e_2(
                { template: Template -> template.category },
                { template: Template, category -> template.copy(category = category) },
                1,
            )
            builder.a(categoryLens, TemplateCategory.getUserCategory().userCategory)
            Unit
        }

        14 -> {
            val entity = p0 as EntityId
            val lambda = ModelLambda(5)
            ClickableModifiers.findEntity(L as DelegatingEntityStore, entity, lambda)
        }

        // Writes the set's id as a long, then writes each occupied element as a short.
        16 -> {
            val buffer = p0 as ByteBuffer
            val set = L as IndexSet
            buffer.putLong(set.id)
            val elements = set.elements
            val metadata = set.metadata
            // metadata holds one long per group of eight slots, one byte per slot, and lastIndex
            // is the final group read. With fewer than two longs in metadata, lastIndex is
            // negative and only the id is written.
            val lastIndex = metadata.size - 2
            // Walks the metadata groups of the packed set and writes each occupied slot
            if (lastIndex >= 0) {
                var groupIndex = 0
                while (true) {
                    var slot = metadata[groupIndex]
                    // A group that fails this mask test is skipped whole, without reading any of
                    // its slots.
                    if ((slot.inv() shl 7 and slot and -0x7f7f7f7f7f7f7f80L) != -9187201950435737472L) {
                        // Before the last group, say groupIndex 0 with lastIndex 3, the difference
                        // is -3 and its inverse is 2. Shifting 2 right by 31 gives 0, so 8 slots
                        // are read. At the last group the difference is 0, its inverse is -1 and
                        // the shift gives 1, so 7 slots are read.
                        val slotCount = 8 - ((groupIndex - lastIndex).inv() ushr 31)
                        for (slotIndex in 0 until slotCount) {
                            // The low byte is this slot's metadata, and a value below 128 marks a
                            // slot whose element is written. The element is written as a short, so
                            // only its low 16 bits reach the buffer.
                            if ((0xffL and slot) < 128L) {
                                buffer.putShort(elements[(groupIndex shl 3) + slotIndex].toShort())
                            }
                            slot = slot shr 8
                        }
                        // Only the last group reads fewer than 8 slots, so this ends the walk
                        // there.
                        if (slotCount != 8) {
                            break
                        }
                    }
                    if (groupIndex == lastIndex) {
                        break
                    }
                    groupIndex++
                }
            }
            Unit
        }

        17 -> {
            val scope = p0 as ConstrainScope
            val parent = scope.parent
            f1.i_2.b(scope.start, parent.start, 0f, 6)
            f1.i_2.b(scope.end, parent.end, 0f, 6)
            f1.i_2.a(scope.bottom, parent.bottom, 0f, 6)
            scope.width = f1.v_2(null, "spread")
            scope.height = f1.v_2(bottomBarHeight, null)
            // The bar is Gone while L is not expanded and Visible while it is.
            scope.visibility = if (!(L as ExpandedState).isExpanded) androidx.constraintlayout.compose.Visibility.Gone else androidx.constraintlayout.compose.Visibility.Visible
            Unit
        }

        23 -> {
            val text = p0 as TextMedia
            // Both copies keep every other field, so only the font changes, and the text media
            // passed in is left unmodified.
            text.copy(parameters = text.parameters.copy(font = (L as H_2).e))
        }

        24 -> {
            val scope = p0 as SystemScope
            val holder = L as Holder
            ReelSyncSystem(scope, holder.reel as Reel, holder.flag)
        }

        25 -> {
            val scope = p0 as SystemScope
            // The scene is 90% as wide as the reel, so a width of 1080 becomes 972, and its height
            // is left unbounded at Float.MAX_VALUE.
            val width = ((L as Identify).extra as Reel).sceneConfig.size.width * 0.9f
            SceneSystem(scope, Size2(width, Float.MAX_VALUE), LayerSync)
        }

        27 -> {
            val effect = p0 as PickerEvent
            val viewModel = L as StickersPickerViewModel
            // A Dismissed event reloads the stickers and a PrepareSelectedMedia event is handled
            // with the view model. Any other event throws NoWhenBranchMatchedException.
            when (effect) {
                is Dismissed -> RunnableEffect(LoadStickersAction(null, viewModel))
                is PrepareSelectedMedia -> RunnableEffect(HandleEventCoroutine(null, viewModel, effect))
                else -> throw NoWhenBranchMatchedException()
            }
        }
    }
}
