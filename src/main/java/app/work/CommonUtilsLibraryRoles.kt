/*
 * Adjusts a view's alpha through a transition-alpha accessor while the useTransformAlpha flag
 * allows it, and falls back to the view's plain alpha once that accessor is missing. The companion
 * gathers static helpers for several jobs. It walks a graph depth-first with one visited set and
 * handler callbacks, and slices text around a selection. It scans length-prefixed atoms for a
 * frame-rate metadata entry, and picks a JSON lexer by configuration. It also hands format-builder
 * calls on only to a BuilderBase, and checks whether a point falls inside a text field's laid-out
 * rectangle. For the graph walk, dfsCollect must see every root through dfsVisit before it asks
 * the handler for its result.
 */
package app.work

import albums.SelectedAlbum
import android.content.ComponentName
import android.database.Cursor
import android.graphics.PathMeasure
import android.net.Uri
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.os.RemoteException
import android.text.Layout
import android.util.Log
import android.view.View
import androidx.compose.ui.platform.LocalView
import androidx.datastore.preferences.protobuf.b0_2
import animcore.FloatAnimations
import animcore.Specs
import animcore.Thresholds
import back.BackHandlers
import callback.TabsCallback
import clicks.ClickModifiers
import codeless.EventMapping
import codeless.EventType
import codeless.MatchMethod
import codeless.Parameter
import codeless.Path
import com.google.android.gms.internal.measurement.O1_2
import com.landetia.android.app.R
import common.SimpleLambda
import customtabs.TabsSessionHolder
import descriptors.ClassDescriptor
import descriptors.DescriptorNames
import design.ButtonStyle
import design.Buttons
import design.EffectHandler
import design.EffectHandlerLocal
import design.EventAction
import design.KeyboardState
import design.Navigator
import design.NavigatorLocal
import design.ScreenTracking
import design.Typography
import dfs.Neighbors
import effects.PageSlot
import effects.ViewStateDisposable
import events.TrackedEvent
import font.Weight
import footer.FooterRow
import format.BuilderBase
import format.FormatBuilder
import gallery.Album
import geometry.Offsets
import geometry.Rect
import graph.NodeHandler
import graphics.AndroidPathMeasure
import graphics.Colors
import graphics.Shapes
import input.EditValue
import interaction.InteractionSource
import json.JsonFormat
import jvmnames.JvmClassNames
import jvmsig.SignatureComponents
import kotlin.coroutines.EmptyCoroutineContext
import kotlin.time.Duration
import kotlin.time.DurationUnit
import kotlinx.coroutines.flow.Flow
import lambda.ComposableLambdas
import lambdas.BoundsProvider
import lambdas.PageCountProvider
import app.format.Arrangements
import layout.BoxLayout
import layout.ColumnLayout
import layout.ColumnScopeModifiers
import layout.LayoutUtils
import layout.RowLayout
import lexer.CharPool
import lexer.CommentReaderLexer
import lexer.ReaderLexer
import mapping.AnyMatchHandler
import mapping.ClassMapping
import material.Icons
import material.Ripples
import material.SheetState
import material.SheetValue
import material.Surfaces
import material.Texts
import math.Rounding
import media.ParsableBytes
import media.RateEntry
import mediapicker.ContentRestart
import mediapicker.DurationSlot
import mediapicker.EventCollector
import mediapicker.KeyboardEffect
import mediapicker.LimitedAccess
import app.ui3.MediaPickerContent
import mediapicker.MediaPickerLoading
import mediapicker.MediaPickerUiState
import app.gallery.MediaSource
import mediapicker.NextClick
import mediapicker.PageChangeEffect
import mediapicker.PickerRestart
import mediapicker.PickerSlots
import mediapicker.ScreenStartEffect
import mediapicker.SelectionSummary
import mediapicker.SheetVisibilityEffect
import mediapicker.SourceSyncEffect
import mediapicker.TrackPageEffect
import modifier.ModifierSupport
import node.DelegatableNode
import node.InnerCoordinator
import node.NodeUpdaters
import node.NodeUtils
import node.TraversableNode
import node.TraversalAction
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import overscroll.OverscrollLocal
import pager.FillPageSize
import pager.PagerState
import pager.PagerStateBase
import pager.PagerStates
import pagerui.Pagers
import pairs.Holder
import platform.PlatformLocals
import reader.CharReader
import reflect.IndexedFunction
import reflect.Releasable
import reflect.TypeCheckerState
import resources.ResourceSupport
import restart.DurationRestart
import restart.OverlayRestart
import restart.PagerRestart
import restart.RestartLambda
import rotation.RotationLayer
import runtime.Composer
import runtime.ComposerCompanion
import runtime.ComposerImpl
import runtime.Effects
import runtime.FloatState
import runtime.MutableState
import runtime.RuntimeMarker
import runtime.RuntimeSupport
import runtime.ScopeHolder
import shape.ShapePath
import shared.ComposeSupport
import shared.Metadata
import shared.MetadataEntry
import sheets.AlbumSheetRestart
import sheets.SheetBody
import sheets.SheetContent
import sheets.SheetContentRestart
import sheets.ToggleSheet
import sizing.SizeCallback
import strings.TextResolver
import style.StyleDefaults
import style.TextAlignment
import tabs.TabsService
import tabs.TabsServiceProxy
import targets.TargetEvent
import targets.TargetNode
import tasks.Task
import tasks.TaskQueue
import tasks.TaskRunner
import text.RichText
import text.TextRanges
import text.TextStyle
import theme.Palette
import theme.TextColors
import transition.ViewAlphaAccess
import transitions.Enter
import transitions.SizeChange
import transitions.SizeLambda
import transitions.TransitionParts
import typemapping.InternalNames
import types.Preparator
import types.Refiner
import types.SystemContext
import app.ui.nav.Alignments
import androidx.compose.ui.Modifier
import app.ui.nav.NodeModifier
import unit.Density
import unit.Dp
import unit.IntPair
import units.TextUnits
import visit.VisitedNodes
import widgets.Media
import widgets.Visibility
import java.lang.reflect.Field
import java.util.Locale
import java.util.logging.Level
import java.util.logging.LogRecord

// Library code of the CommonUtils class, not built (build/left-out.txt, README), which the served libraries run:
// androidx.transition's alpha helpers, Material's ShapePath, kotlinx-datetime's format builders, kotlin-reflect's type
// checker, Compose's text-field helpers, kotlinx-serialization's lexers, media3's rate metadata.
abstract class CommonUtils {
    /**
     * useTransformAlpha is shared with setViewAlphaCompat. The first NoSuchMethodError clears it
     * for both, so from then on every call goes straight to the view's own alpha.
     */
    open fun getAlpha(view: View): Float {
        if (useTransformAlpha) {
            try {
                return ViewAlphaAccess.getTransitionAlpha(view)
            } catch (e: NoSuchMethodError) {
                useTransformAlpha = false
            }
        }
        return view.getAlpha()
    }

    /**
     * The early return after a successful transition-alpha write keeps the plain alpha untouched.
     * The plain alpha is set only when the flag is off or the accessor just failed.
     */
    open fun setViewAlphaCompat(view: View, alpha: Float) {
        if (useTransformAlpha) {
            try {
                ViewAlphaAccess.setTransitionAlpha(view, alpha)
                return
            } catch (e: NoSuchMethodError) {
                useTransformAlpha = false
            }
        }
        view.setAlpha(alpha)
    }

    abstract fun applyTo(path: ShapePath, x: Float, y: Float)

    companion object {
        @JvmStatic
        fun appendChar(builder: FormatBuilder, value: Char) {
            builder.chars(value.toString())
        }

        @JvmStatic
        fun createTypeCheckerContext(
            errorTypeEqualsAnything: Boolean,
            stubTypeEqualsAnything: Boolean = true,
            typeSystemContext: SystemContext = SystemContext.INSTANCE,
            kotlinTypePreparator: Preparator = Preparator.DEFAULT,
            kotlinTypeRefiner: Refiner = Refiner.DEFAULT
        ): TypeCheckerState {
            return TypeCheckerState(
                errorTypeEqualsAnything,
                stubTypeEqualsAnything,
                typeSystemContext,
                kotlinTypePreparator,
                kotlinTypeRefiner
            )
        }

        @JvmStatic
        fun dfsCollect(collection: Collection<Any?>?, neighbors: Neighbors, handler: NodeHandler): Any? {
            if (collection == null) {
                throwNullArgument(4)
            }
            val visited = VisitedNodes(2, 0.toByte())
            for (node in collection) {
                dfsVisit(node, neighbors, visited, handler)
            }
            return handler.result()
        }

        @JvmStatic
        fun dfsVisit(node: Any?, neighbors: Neighbors, visited: VisitedNodes, handler: NodeHandler) {
            if (node == null) {
                throwNullArgument(22)
            }
            // HashSet.add returns false for a node already seen. Returning here keeps a cycle from
            // recursing again into the same node.
            if (!(visited.nodes as HashSet<Any>).add(node)) return

            // A false from beforeChildren skips both the children and afterChildren. The node
            // still stays marked as visited.
            if (!handler.beforeChildren(node)) return

            for (child in neighbors.neighbors(node)) dfsVisit(child, neighbors, visited, handler)

            // afterChildren runs after the whole subtree below the node, so the handler sees nodes
            // in post-order.
            handler.afterChildren(node)
        }

        @JvmStatic
        fun getSelectionText(value: EditValue): RichText {
            return value.richText.subSequence(TextRanges.min(value.selection), TextRanges.max(value.selection))
        }

        @JvmStatic
        fun getTextAfterSelection(value: EditValue, maxChars: Int): RichText {
            val start = TextRanges.max(value.selection)
            val end = Math.min(TextRanges.max(value.selection) + maxChars, value.richText.text.length)
            return value.richText.subSequence(start, end)
        }

        @JvmStatic
        fun getTextBeforeSelection(value: EditValue, maxChars: Int): RichText {
            val i = TextRanges.min(value.selection)
            return value.richText.subSequence(Math.max(0, i - maxChars), i)
        }

        @JvmStatic
        fun dfsAny(collection: Collection<Any?>?, neighbors: Neighbors, predicate: Function1<*, *>): Boolean? {
            if (collection == null) {
                throwNullArgument(7)
            }
            val found = BooleanArray(1)
            return dfsCollect(collection, neighbors, AnyMatchHandler(predicate, found, 1)) as Boolean?
        }

        @JvmStatic
        fun optional(builder: FormatBuilder, ifZero: String, format: Function1<Any?, Unit>) {
            if (builder !is BuilderBase) {
                throw IllegalStateException("impossible")
            }
            builder.optional(ifZero, format)
        }

        @JvmStatic
        fun parseRateMetadata(limit: Int, data: ParsableBytes): Metadata? {
            data.skip(12)
            while (true) {
                val atomPosition = data.position
                if (atomPosition >= limit) {
                    return null
                }
                val atomSize = data.readInt()
                // Atom type 'saut'.
                if (data.readInt() == 1935766900) {
                    // The atom must be at least 16 bytes long, or there is no room for the 4
                    // skipped bytes and the key/value pairs.
                    if (atomSize < 16) {
                        return null
                    }
                    data.skip(4)
                    var rateType = -1
                    var layerCount = 0
                    // Two key/value byte pairs are read. Key 0 sets the rate type, key 1 sets the
                    // layer count, and any other key is ignored. An absent rate type stays -1,
                    // which leads to null.
                    for (i in 0 until 2) {
                        val key = data.readUnsignedByte()
                        val value = data.readUnsignedByte()
                        if (key == 0) {
                            rateType = value
                        } else if (key == 1) {
                            layerCount = value
                        }
                    }
                    val frameRate: Int
                    // Rate types 12 and 13 map straight to 240 and 120. Type 21 reads a nested
                    // box, but only when 8 bytes remain both in the buffer and before limit.
                    if (rateType == 12) {
                        frameRate = 240
                    } else if (rateType == 13) {
                        frameRate = 120
                    } else if (rateType == 21 && data.bytesLeft() >= 8 && data.position + 8 <= limit) {
                        val boxSize = data.readInt()
                        val boxType = data.readInt()
                        // Box type 'srfr'.
                        if (boxSize >= 12 && boxType == 1936877170) {
                            // The frame rate is the unsigned short that follows the nested box's
                            // size and type.
                            frameRate = data.readUnsignedShort()
                        } else {
                            frameRate = -2147483647
                        }
                    } else {
                        frameRate = -2147483647
                    }
                    // -2147483647 serves as the marker for no known rate, so any path that set it
                    // ends in null.
                    if (frameRate == -2147483647) {
                        return null
                    }
                    // The result holds a single RateEntry with the layer count and the frame rate.
                    // For example, rate type 13 with layer count 2 gives an entry of 2 layers at
                    // 120.
                    val entries = arrayOf<MetadataEntry>(RateEntry(layerCount, frameRate))
                    return Metadata(entries)
                }
                data.setPosition(atomPosition + atomSize)
            }
        }

        @JvmStatic
        suspend fun bringIntoView(node: DelegatableNode, rect: Rect) {
            if (!(node as NodeModifier).node.isAttached) {
                return
            }
            val coordinates = NodeUtils.requireCoordinator(node)
            val parent = NodeHandler.findBringIntoViewParent(node) ?: return
            parent.bringChildIntoView(coordinates, BoundsProvider(8, rect, coordinates))
        }

        @JvmStatic
        fun signature(classDescriptor: ClassDescriptor, jvmDescriptor: String): String {
            val prefix = ClassMapping.prefix
            val fqName = DescriptorNames.fqNameSafe(classDescriptor).toUnsafe()
            val classId = ClassMapping.mapKotlinToJava(fqName)
            val internalName: String
            if (classId != null) {
                internalName = JvmClassNames.byClassId(classId).internalName()
            } else {
                internalName = InternalNames.compute(classDescriptor, SignatureComponents.mappingMode)
            }
            return "$internalName.$jvmDescriptor"
        }

        @JvmStatic
        fun createPathMeasure(): AndroidPathMeasure {
            return AndroidPathMeasure(PathMeasure())
        }

        @JvmStatic
        fun createLexer(json: JsonFormat, reader: CharReader, buffer: CharArray): ReaderLexer {
            val lexer: ReaderLexer
            if (!json.configuration.allowComments) {
                lexer = ReaderLexer(reader, buffer)
            } else {
                lexer = CommentReaderLexer(reader, buffer)
            }
            return lexer
        }

        @JvmStatic
        fun createDefaultLexer(json: JsonFormat, reader: CharReader): ReaderLexer {
            return createLexer(json, reader, CharPool.INSTANCE.take(16384))
        }

        @JvmStatic
        fun isOffsetInTextBounds(textFieldState: TargetNode, textOffset: Long): Boolean {
            val attached = (textFieldState as NodeModifier).node.isAttached
            var inBounds = false
            if (attached) {
                val textLayoutNodeCoordinates = NodeUtils.requireLayoutNode(textFieldState).nodes.innerCoordinator as InnerCoordinator
                if (textLayoutNodeCoordinates.tail.isAttached) {
                    val size = textLayoutNodeCoordinates.measuredSize
                    val topLeft = textLayoutNodeCoordinates.localToRoot(0L)
                    val layoutLeft = Offsets.x(topLeft)
                    val layoutTop = Offsets.y(topLeft)
                    // The packed size holds the width in the high and the height in the low 32 bits.
                    val layoutBottom = (size and 0xffffffffL).toInt() + layoutTop
                    val offsetX = Offsets.x(textOffset)
                    if (layoutLeft <= offsetX && offsetX <= (size shr 32).toInt() + layoutLeft) {
                        val offsetY = Offsets.y(textOffset)
                        if (layoutTop <= offsetY && offsetY <= layoutBottom) {
                            inBounds = true
                        }
                    }
                }
            }
            return inBounds
        }

        @JvmStatic
        fun traverseChildren(
            node: TraversableNode,
            block: Function1<TraversableNode, TraversalAction>
        ) {
            // block is invoked on the node itself first. The call on to q_2.f0 with the same block
            // is made only when that returns ContinueTraversal.
            if (block.invoke(node) == TraversalAction.ContinueTraversal) {
                kotlin.jvm.internal.q_2.f0(node, block)
            }
        }

        @JvmStatic
        fun formatWithAlternatives(
            builder: FormatBuilder,
            alternativeFormats: Array<Function1<Any?, Unit>>,
            primaryFormat: Function1<Any?, Unit>
        ) {
            if (builder !is BuilderBase) {
                throw IllegalStateException("impossible")
            }
            val formats = alternativeFormats.copyOf()
            builder.alternativeParsing(formats, primaryFormat)
        }
    }
}
