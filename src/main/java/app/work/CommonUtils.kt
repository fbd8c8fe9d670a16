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
import app.ui.nav.EmptyModifier
import app.ui.nav.Modifier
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

/**
 * View alpha and visibility-flag helpers. The companion holds unrelated static helpers.
 */
abstract class CommonUtils {

    /**
     * Prefers the transition alpha. After the first NoSuchMethodError, this and every later call,
     * on any instance, read the plain view alpha.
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
     * Mirrors getAlpha. The same shared flag switches both methods to the plain view alpha at
     * once.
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

    /**
     * Sets view flags through reflection. The field lookup runs only on the first call. If it
     * fails, it is logged and every later call does nothing.
     */
    open fun setViewFlags(view: View, flags: Int) {
        if (!viewFlagsFetched) {
            try {
                val declaredField = View::class.java.getDeclaredField("mViewFlags")
                viewFlagsField = declaredField
                declaredField.setAccessible(true)
            } catch (e: NoSuchFieldException) {
                Log.i("ViewUtilsApi19", "fetchViewFlagsField: ")
            }
            viewFlagsFetched = true
        }

        val field = viewFlagsField
        if (field != null) {
            // flags is ORed in without masking, so it should only carry bits inside 0xc. Other
            // bits would be set and never cleared. On IllegalAccessException the view is left
            // unchanged.
            try {
                // Replaces the visibility bits (mask 0xc) of the view's flags.
                field.setInt(view, (field.getInt(view) and 12.inv()) or flags)
            } catch (e: IllegalAccessException) {
            }
        }
    }

    abstract fun applyTo(path: ShapePath, x: Float, y: Float)

    abstract fun getChildView(index: Int): View?

    abstract fun hasTransitionSupport(): Boolean

    companion object {
        /**
         * Set by the first setViewFlags call; stays null when the field doesn't exist.
         */
        @JvmField
        var viewFlagsField: Field? = null

        /**
         * Set after the first lookup attempt, whether or not it found the field, so the lookup
         * never repeats.
         */
        @JvmField
        var viewFlagsFetched = false

        /**
         * Starts true and is cleared for the whole process by the first NoSuchMethodError.
         */
        @JvmField
        var useTransformAlpha = true

        @JvmStatic
        fun appendChar(builder: FormatBuilder, value: Char) {
            builder.chars(value.toString())
        }

        /**
         * Edges count as inside, so a point on the right or bottom edge returns true. An inverted
         * rect contains nothing.
         */
        @JvmStatic
        fun containsInclusive(rect: Rect, x: Float, y: Float): Boolean {
            val left = rect.left
            return x <= rect.right && left <= x && y <= rect.bottom && rect.top <= y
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

        /**
         * Scroll distance from page 0: whole pages times page size plus the rounded fraction of
         * the current page. Page 2, size 1000 and fraction 0.25 give 2000 + 250 = 2250.
         */
        @JvmStatic
        fun computeTotalSize(pager: PagerStateBase): Long {
            val pagesOffset = pager.currentPage().toLong() * pager.pageSizeWithSpacing()
            return Rounding.roundToLong(
                (pager.scrollPosition.offsetFraction as FloatState).floatValue() * pager.pageSizeWithSpacing()
            ) + pagesOffset
        }

        /**
         * Depth-first walk from every node in the collection, sharing one visited set, so a node
         * reachable from several roots is handled once. A null collection throws
         * IllegalArgumentException naming 'nodes' of dfs.
         */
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
            // The node is marked visited before its children, so cycles end here.
            if (!(visited.nodes as HashSet<Any>).add(node)) return

            // When beforeChildren returns false, the children are skipped and afterChildren is not
            // called, but the node still counts as visited.
            if (!handler.beforeChildren(node)) return

            for (child in neighbors.neighbors(node)) dfsVisit(child, neighbors, visited, handler)

            // afterChildren runs only after all children have finished, giving post-order.
            handler.afterChildren(node)
        }

        /**
         * Keeps entries whose value is non-null, in insertion order. A null key survives if its
         * value is non-null. The result is a fresh map.
         */
        @JvmStatic
        fun filterNonNullValues(map: Map<*, *>): LinkedHashMap<Any?, Any?> {
            val result = LinkedHashMap<Any?, Any?>()
            for ((k, v) in map) {
                if (v != null) {
                    result[k] = v
                }
            }
            return LinkedHashMap(result)
        }

        /**
         * Formats a nanosecond count as a six-character, right-aligned label in µs, ms or s,
         * rounding half away from zero. The cutoffs sit at 999500 rather than 1000000 so a value
         * that would round up to 1000 of one unit moves to the next unit: 999499 gives "999 µs"
         * and 999500 gives "  1 ms".
         */
        @JvmStatic
        fun formatDuration(duration: Long): String {
            return when {
                (duration <= -999500000L) -> {
                    // Subtracting half a unit before the truncating division rounds negatives away
                    // from zero: -1500000000 becomes (-2000000000) / 1000000000 = -2, printed as "
                    // -2 s ".
                    val seconds = (duration - 500000000) / 1000000000
                    "%6s".format("$seconds s ")
                }
                (duration <= -999500L) -> {
                    val milliseconds = (duration - 500000) / 1000000
                    "%6s".format("$milliseconds ms")
                }
                // Zero lands here: (0 - 500) / 1000 truncates to 0, giving "  0 µs".
                duration <= 0L -> {
                    val microseconds = (duration - 500) / 1000
                    "%6s".format("$microseconds µs")
                }
                (duration < 999500L) -> {
                    // Adding half a unit rounds to nearest: 1499 gives 1 µs and 1500 gives 2 µs.
                    val microseconds = (duration + 500) / 1000
                    "%6s".format("$microseconds µs")
                }
                (duration < 999500000L) -> {
                    val milliseconds = (duration + 500000) / 1000000
                    "%6s".format("$milliseconds ms")
                }
                else -> {
                    // The seconds label carries a trailing space so "s " is as wide as "ms" and
                    // "µs" and stacked labels line up; 2500000000 gives "  3 s ".
                    val seconds = (duration + 500000000) / 1000000000
                    "%6s".format("$seconds s ")
                }
            }
        }

        /**
         * Looks up a column by plain name, then by its backtick-quoted name, and returns -1 when
         * nothing matches.
         */
        @JvmStatic
        fun findColumnIndex(cursor: Cursor, name: String): Int {
            val r = cursor.getColumnIndex(name)
            if (r >= 0) {
                return r
            }

            val r2 = cursor.getColumnIndex("`$name`")
            if (r2 >= 0) {
                return r2
            }

            // On API 25 and below only, falls back to matching any column ending in ".name", or
            // starting with a backtick and ending in "`.name`". An empty name never enters this
            // search.
            if (Build.VERSION.SDK_INT <= 25 && name.isNotEmpty()) {
                val names = cursor.columnNames
                val endsWithName = ".$name"
                val endsWithName2 = "`." + name + '`'

                for ((i, n) in names.withIndex()) {
                    // A suffix match needs at least one character before ".name", so shorter
                    // columns are skipped. This also keeps n[0] in range.
                    if (n.length < name.length + 2) continue

                    // The first matching column wins. If two columns share the suffix, the earlier
                    // index is returned.
                    if (n.endsWith(endsWithName) || (n[0] == '`' && n.endsWith(endsWithName2))) {
                        return i
                    }
                }
            }
            return -1
        }

        @JvmStatic
        fun requireColumnIndex(cursor: Cursor, name: String): Int {
            val r = findColumnIndex(cursor, name)
            if (r >= 0) {
                return r
            }

            // The column list only feeds the error message. A failure to read it is logged and
            // replaced by "unknown" so the missing-column error still surfaces.
            val columnNames = try {
                cursor.columnNames.joinToString()
            } catch (e: Exception) {
                Log.d("RoomCursorUtil", "Cannot collect column names for debug purposes", e)
                "unknown"
            }
            throw IllegalArgumentException("column '$name' does not exist. Available columns: $columnNames")
        }

        @JvmStatic
        fun getDefaultState(): StyleDefaults {
            return StyleDefaults.DEFAULT
        }

        /**
         * event_name, method, event_type, app_version and path are required: a missing one throws
         * JSONException. An unknown method or event type throws IllegalArgumentException from
         * valueOf.
         */
        @JvmStatic
        fun parseEventMapping(mappingJson: JSONObject): EventMapping {
            val eventName = mappingJson.getString("event_name")
            // Upper-casing with Locale.ENGLISH keeps enum lookup independent of the device locale,
            // such as the Turkish dotted i.
            val method = MatchMethod.valueOf(mappingJson.getString("method").uppercase(Locale.ENGLISH))
            val eventType = EventType.valueOf(mappingJson.getString("event_type").uppercase(Locale.ENGLISH))
            val appVersion = mappingJson.getString("app_version")
            val pathJson = mappingJson.getJSONArray("path")
            val path = ArrayList<Path>()

            for (i in 0 until pathJson.length()) {
                val pathElementJson = pathJson.getJSONObject(i)
                path.add(Path(pathElementJson))
            }
            // path_type defaults to "absolute". parameters may be absent and then gives an empty
            // list.
            val pathType = mappingJson.optString("path_type", "absolute")
            val parametersJson = mappingJson.optJSONArray("parameters")
            val parameters = ArrayList<Parameter>()
            if (parametersJson != null) {
                for (i in 0 until parametersJson.length()) {
                    val parameterJson = parametersJson.getJSONObject(i)
                    parameters.add(Parameter(parameterJson))
                }
            }
            // component_id and activity_name fall back to optString's default when absent.
            val componentId = mappingJson.optString("component_id")
            val activityName = mappingJson.optString("activity_name")

            return EventMapping(
                eventName,
                method,
                eventType,
                appVersion,
                path,
                parameters,
                componentId,
                pathType,
                activityName,
            )
        }

        @JvmStatic
        fun getAdjustedLineIndex(layout: Layout, position: Int, isStart: Boolean): Int {
            if (position <= 0) {
                return 0
            }
            if (position >= layout.text.length) {
                return layout.lineCount - 1
            }
            var lineNumber = layout.getLineForOffset(position)
            val start = layout.getLineStart(lineNumber)
            val end = layout.getLineEnd(lineNumber)
            if (start == position || end == position) {
                if (start == position) {
                    if (isStart) {
                        lineNumber--
                    }
                } else if (!isStart) {
                    lineNumber++
                }
            }
            return lineNumber
        }

        /**
         * min and max make reversed selections give the same text.
         */
        @JvmStatic
        fun getSelectionText(value: EditValue): RichText {
            return value.richText.subSequence(TextRanges.min(value.selection), TextRanges.max(value.selection))
        }

        /**
         * Up to maxChars after the selection end, clamped to the text length. Text length 10,
         * selection 3..5 and maxChars 3 give 5..8.
         */
        @JvmStatic
        fun getTextAfterSelection(value: EditValue, maxChars: Int): RichText {
            val start = TextRanges.max(value.selection)
            val end = Math.min(TextRanges.max(value.selection) + maxChars, value.richText.text.length)
            return value.richText.subSequence(start, end)
        }

        /**
         * Up to maxChars before the selection start, clamped at 0. Selection 2..5 with maxChars 3
         * gives 0..2.
         */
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
        fun releaseResources(target: Releasable) {
            target.release()
        }

        /**
         * Makes sure a session exists, then hints the URL under the session lock. A
         * RemoteException is ignored because the hint is optional.
         */
        @JvmStatic
        fun prefetchUrl(url: Uri) {
            connectCustomTabsSession()
            TabsSessionHolder.lock.lock()
            val session = TabsSessionHolder.session
            if (session != null) {
                try {
                    val service = session.first as TabsService
                    val callback = session.second as TabsCallback
                    (service as TabsServiceProxy).mayLaunchUrl(callback, url)
                } catch (e: RemoteException) {
                }
            }
            TabsSessionHolder.lock.unlock()
        }

        /**
         * Merges every event's "$set" user properties in list order, so a later event overwrites
         * an earlier one's key. Null values are dropped first, so they never erase an earlier
         * value.
         */
        @JvmStatic
        fun mergeSetProperties(events: List<TrackedEvent>): LinkedHashMap<Any?, Any?> {
            val mergedProperties = LinkedHashMap<Any?, Any?>()

            for (event in events) {
                // Each event needs non-null user properties holding a "$set" map; otherwise this
                // throws.
                val properties = filterNonNullValues(event.userProperties!!["\$set"] as MutableMap<Any?, Any?>)
                mergedProperties.putAll(properties)
            }

            return mergedProperties
        }

        @JvmStatic
        fun optional(builder: FormatBuilder, ifZero: String, format: Function1<Any?, Unit>) {
            // Builders outside BuilderBase are rejected with IllegalStateException.
            if (builder !is BuilderBase) {
                throw IllegalStateException("impossible")
            }
            builder.optional(ifZero, format)
        }

        /**
         * Null or empty input gives an empty list. The first malformed entry stops parsing:
         * mappings read before it are returned and the rest are dropped.
         */
        @JvmStatic
        fun parseEventMappings(jsonArray: JSONArray?): ArrayList<EventMapping> {
            val mappings = ArrayList<EventMapping>()
            try {
                if (jsonArray != null) {
                    val length = jsonArray.length()
                    if (length > 0) {
                        for (i in 0 until length) {
                            val jsonObject = jsonArray.getJSONObject(i)
                            mappings.add(parseEventMapping(jsonObject))
                        }
                    }
                }
            } catch (e: JSONException) {
            } catch (e2: IllegalArgumentException) {
            }

            return mappings
        }

        /**
         * Walks atoms after skipping a 12-byte header, stopping at limit, and returns the first
         * 'saut' atom's frame rate and layer count as one RateEntry. It returns null when no such
         * atom lies before limit, when that atom is too short, or when its rate type is not
         * recognised.
         */
        @JvmStatic
        fun parseRateMetadata(limit: Int, data: ParsableBytes): Metadata? {
            data.skip(12)
            while (true) {
                // Each atom starts with a 4-byte size measured from this position, so the next
                // atom begins at atomPosition + atomSize.
                val atomPosition = data.position
                if (atomPosition >= limit) {
                    return null
                }
                val atomSize = data.readInt()
                // Atom type 'saut'.
                if (data.readInt() == 1935766900) {
                    // 16 bytes is the minimum for size, type, the 4 skipped bytes and the two
                    // 2-byte key/value pairs read below.
                    if (atomSize < 16) {
                        return null
                    }
                    data.skip(4)
                    var rateType = -1
                    var layerCount = 0
                    // Exactly two key/value byte pairs are read. Key 0 sets the rate type and key
                    // 1 the layer count; other keys are ignored. Without key 1 the layer count
                    // stays 0. Without key 0 the rate type stays -1, which ends in null.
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
                    if (rateType == 12) {
                        frameRate = 240
                    } else if (rateType == 13) {
                        frameRate = 120
                    } else if (rateType == 21 && data.bytesLeft() >= 8 && data.position + 8 <= limit) {
                        val boxSize = data.readInt()
                        val boxType = data.readInt()
                        // Box type 'srfr'.
                        if (boxSize >= 12 && boxType == 1936877170) {
                            frameRate = data.readUnsignedShort()
                        } else {
                            // -2147483647 means no rate was found. It is only checked below, where
                            // it turns into null.
                            frameRate = -2147483647
                        }
                    } else {
                        frameRate = -2147483647
                    }
                    if (frameRate == -2147483647) {
                        return null
                    }
                    val entries = arrayOf<MetadataEntry>(RateEntry(layerCount, frameRate))
                    return Metadata(entries)
                }
                // Moves to the next atom whatever this one's type was. A non-'saut' atom's body is
                // never read.
                data.setPosition(atomPosition + atomSize)
            }
        }

        /**
         * Creates the custom tabs session once, and only when a client is bound. If newSession
         * fails or throws, session stays null and the next call tries again.
         */
        @JvmStatic
        fun connectCustomTabsSession() {
            TabsSessionHolder.lock.lock()
            if (TabsSessionHolder.session == null) {
                val client: O1_2? = TabsSessionHolder.client
                if (client != null) {
                    val service = client.L as TabsService
                    val callback = TabsCallback()
                    // Registers the callback Binder under the custom tabs callback descriptor, so
                    // the remote service can call back into it.
                    callback.attachInterface(callback, "android.support.customtabs.ICustomTabsCallback")
                    Handler(Looper.getMainLooper())
                    var session: Holder? = null
                    var created = false
                    try {
                        created = (service as TabsServiceProxy).newSession(callback)
                    } catch (e: RemoteException) {
                    }
                    if (created) {
                        session = Holder(service, callback, client.M as ComponentName, 18)
                    }
                    TabsSessionHolder.session = session
                }
            }
            TabsSessionHolder.lock.unlock()
        }

        @JvmStatic
        fun throwNullArgument(index: Int): Nothing {
            val args = arrayOfNulls<Any>(3)
            args[0] = when (index) {
                1, 5, 8, 11, 15, 18, 21, 23 -> "neighbors"
                2, 12, 16, 19, 24 -> "visited"
                3, 6, 13, 25 -> "handler"
                9 -> "predicate"
                10, 14 -> "node"
                22 -> "current"
                else -> "nodes"
            }
            args[1] = "kotlin/reflect/jvm/internal/impl/utils/DFS"
            args[2] = when (index) {
                7, 8, 9 -> "ifAny"
                10, 11, 12, 13, 14, 15, 16 -> "dfsFromNode"
                17, 18, 19, 20, 21 -> "topologicalOrder"
                22, 23, 24, 25 -> "doDfs"
                else -> "dfs"
            }
            val message = String.format("Argument for @NotNull parameter '%s' of %s.%s must not be null", *args)
            throw IllegalArgumentException(message)
        }

        /**
         * Does nothing when the node is detached or no bring-into-view parent is found.
         */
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
        fun mediaPickerBody(state: MediaPickerContent, modifier: Modifier, composer: Composer, changed: Int) {
            val impl = composer as ComposerImpl
            impl.startRestartGroup(-1840602629)
            var dirty: Int
            // Bits 0x6 of changed carry the caller's knowledge of whether state changed. When both
            // are clear, state is compared here and recorded as 4 (changed) or 2 (unchanged). Bit
            // 0x8 picks instance comparison over equality.
            if ((changed and 6) == 0) {
                dirty = (if (if ((changed and 8) == 0) impl.changed(state) else impl.changedInstance(state)) 4 else 2) or changed
            } else {
                dirty = changed
            }
            // Modifier uses bits 0x30 the same way: 32 for changed, 16 for unchanged.
            if ((changed and 0x30) == 0) {
                dirty = dirty or if (impl.changed(modifier)) 32 else 16
            }
            // The body is skipped only when state and modifier are both recorded unchanged (2 and
            // 16), bit 0 is clear and the composer allows skipping.
            if ((dirty and 0x13) == 18 && impl.skipping) {
                impl.skipToGroupEnd()
            } else {
                val onEvent = RuntimeSupport.rememberUpdatedState(state.onEvent, impl)
                impl.startReplaceGroup(-1815099953)
                var pageCountValue = impl.rememberedValue()
                val empty = ComposerCompanion.empty
                // The page count provider is created once and kept for the life of this group, so
                // the pager always sees the same instance.
                if (pageCountValue === empty) {
                    pageCountValue = PageCountProvider(25)
                    impl.updateRememberedValue(pageCountValue)
                }
                val pageCount = pageCountValue as Function0<*>
                impl.endReplaceGroup()
                val pagerState = PagerStates.rememberPagerState(0, pageCount, impl, 384, 3)
                val tracker = ScreenTracking.rememberTracker("MediaPicker", impl)
                val sheetState = androidx.compose.material.a_2.c(true, impl, 3078, 6)
                val trackedPage = pagerState.currentPage()
                impl.startReplaceGroup(-1815090144)
                val trackChanged = impl.changedInstance(tracker) or impl.changed(pagerState)
                var trackEffect = impl.rememberedValue()
                // Each effect lambda is rebuilt when an object it captures changes, so a restarted
                // effect never runs with a stale tracker or pager state.
                if (trackChanged || trackEffect === empty) {
                    trackEffect = TrackPageEffect(tracker, pagerState, null)
                    impl.updateRememberedValue(trackEffect)
                }
                impl.endReplaceGroup()
                // Keyed on tracker and the current page, so page tracking restarts on every page
                // change.
                Effects.launchedEffect2(tracker, trackedPage, trackEffect as Function2<*, *, *>, impl)
                impl.startReplaceGroup(-1815083557)
                val sourceChanged = impl.changedInstance(state) or impl.changed(pagerState)
                var sourceEffect = impl.rememberedValue()
                if (sourceChanged || sourceEffect === empty) {
                    sourceEffect = SourceSyncEffect(state, pagerState, null)
                    impl.updateRememberedValue(sourceEffect)
                }
                impl.endReplaceGroup()
                val source = state.source
                // Restarts whenever the media source changes.
                Effects.launchedEffect(impl, source, sourceEffect as Function2<*, *, *>)
                val sheetVisible = sheetState.isVisible()
                impl.startReplaceGroup(-1815076290)
                val sheetChanged = impl.changedInstance(sheetState) or impl.changedInstance(state)
                var sheetEffect = impl.rememberedValue()
                if (sheetChanged || sheetEffect === empty) {
                    sheetEffect = SheetVisibilityEffect(sheetState, state, null)
                    impl.updateRememberedValue(sheetEffect)
                }
                impl.endReplaceGroup()
                // Keyed on source and sheet visibility together, so either one changing restarts
                // it.
                Effects.launchedEffect2(source, sheetVisible, sheetEffect as Function2<*, *, *>, impl)
                val currentPage = pagerState.currentPage()
                impl.startReplaceGroup(-1815070604)
                val pageChanged = impl.changed(pagerState) or impl.changedInstance(state) or impl.changed(onEvent)
                var pageEffect = impl.rememberedValue()
                if (pageChanged || pageEffect === empty) {
                    pageEffect = PageChangeEffect(pagerState, state, onEvent, null)
                    impl.updateRememberedValue(pageEffect)
                }
                impl.endReplaceGroup()
                // Restarts on page change. onEvent is read through its updated state, so a new
                // callback alone does not restart it.
                Effects.launchedEffect(impl, currentPage, pageEffect as Function2<*, *, *>)
                val selection = state.albumSelection
                // With no album selected, the body shows all albums.
                val album = if (selection is SelectedAlbum) selection.entry.second as Album else Album.ALL
                val allAlbums = Album.ALL
                val currentAlbum = RuntimeSupport.rememberUpdatedState(album, impl)
                val columnPolicy = ColumnLayout.columnMeasurePolicy(Arrangements.top, Alignments.start, impl, 6)
                val keyHash = impl.compoundKeyHash
                val localMap = impl.currentCompositionLocalMap()
                val materialized = ModifierSupport.materialize(impl, modifier)
                val factory = NodeUpdaters.constructor
                // The layout node is created on first composition. Later passes reuse it and only
                // reapply the updates below.
                impl.startReusableNode()
                if (impl.inserting) {
                    impl.createNode(factory)
                } else {
                    impl.useNode()
                }
                RuntimeSupport.applyUpdate(impl, columnPolicy, NodeUpdaters.setMeasurePolicy)
                RuntimeSupport.applyUpdate(impl, localMap, NodeUpdaters.setLocalMap)
                val setKeyHash = NodeUpdaters.setCompositeKeyHash
                // The key hash is written when inserting or when it differs from the stored one.
                if (impl.inserting || impl.rememberedValue() != keyHash) {
                    ComposeSupport.updateKeyHash(keyHash, impl, keyHash, setKeyHash)
                }
                RuntimeSupport.applyUpdate(impl, materialized, NodeUpdaters.setModifier)
                // State's change bits are passed through. 0x200 makes mediaPager compare
                // sheetState by instance.
                mediaPager(
                    state, pagerState, sheetState, ColumnScopeModifiers.weighted(EmptyModifier.INSTANCE), impl,
                    (dirty and 0xe) or 0x200
                )
                impl.startReplaceGroup(-641560604)
                impl.startReplaceGroup(596563402)
                var keyboardValue = impl.rememberedValue()
                val structural = RuntimeMarker.structural
                // Keyboard state starts Closed. The disposable effect below updates it and is
                // rebuilt when the View instance changes.
                if (keyboardValue === empty) {
                    keyboardValue = RuntimeSupport.mutableStateOf(KeyboardState.Closed, structural)
                    impl.updateRememberedValue(keyboardValue)
                }
                val keyboardState = keyboardValue as MutableState<Any?>
                impl.endReplaceGroup()
                val view = impl.consume(LocalView) as View
                impl.startReplaceGroup(596567361)
                val viewChanged = impl.changedInstance(view)
                var viewEffect = impl.rememberedValue()
                if (viewChanged || viewEffect === empty) {
                    viewEffect = ViewStateDisposable(22, view, keyboardState)
                    impl.updateRememberedValue(viewEffect)
                }
                impl.endReplaceGroup()
                Effects.disposableEffect(view, viewEffect as Function1<*, *>, impl)
                impl.endReplaceGroup()
                impl.startReplaceGroup(1877182811)
                var visibleValue = impl.rememberedValue()
                // The footer starts visible until the keyboard effect hides it.
                if (visibleValue === empty) {
                    visibleValue = RuntimeSupport.mutableStateOf(true, structural)
                    impl.updateRememberedValue(visibleValue)
                }
                val footerVisible = visibleValue as MutableState<Any?>
                impl.endReplaceGroup()
                impl.startReplaceGroup(1877185210)
                val keyboardChanged = impl.changed(keyboardState)
                var keyboardEffect = impl.rememberedValue()
                if (keyboardChanged || keyboardEffect === empty) {
                    keyboardEffect = KeyboardEffect(keyboardState, footerVisible, null)
                    impl.updateRememberedValue(keyboardEffect)
                }
                impl.endReplaceGroup()
                // Keyed on Unit, so the effect is not restarted by recomposition.
                Effects.launchedEffect(impl, Unit, keyboardEffect as Function2<*, *, *>)
                val visible = footerVisible.value as Boolean
                val fade = androidx.compose.animation.b_2.b(null, 3)
                val thresholdRect = Thresholds.rect
                val threshold = ModifierSupport.packInts(1, 1)
                val spring = Specs.spring(0f, 400f, IntPair(threshold), 1)
                val vertical = Alignments.bottom
                val sizeLambda = SizeLambda.ZERO
                // vertical is bottom here, so the footer grows from bottom center.
                val expandFrom = if (vertical == Alignments.top) {
                    Alignments.topCenter
                } else if (vertical == vertical) {
                    Alignments.bottomCenter
                } else {
                    Alignments.center
                }
                val initialSize = IndexedFunction(4, sizeLambda)
                Visibility.animated(
                    visible, null,
                    fade.plus(Enter(TransitionParts(null, null, SizeChange(expandFrom, initialSize, spring, true), null, false, null, 59))),
                    androidx.compose.animation.b_2.d(Specs.tween(10, 0, null, 6), 14), null,
                    ComposableLambdas.remember(2108476489, SheetContent(sheetState, state, footerVisible, currentAlbum, 3), impl),
                    impl, 1600518, 18
                )
                impl.endNode()
            }
            val scope = impl.endRestartGroup()
            if (scope != null) {
                // The restart block re-invokes this function with the same arguments when only
                // this scope recomposes.
                scope.updateBlock = ContentRestart(state, modifier, changed, 0)
            }
        }

        /**
         * Returns "internalName.jvmDescriptor". Classes with a mapped Java class use that class's
         * internal name; others compute it from the descriptor.
         */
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

        /**
         * Unknown codes come back as their decimal value.
         */
        @JvmStatic
        fun eglErrorString(error: Int): String {
            return when (error) {
                12288 -> "EGL_SUCCESS"
                12289 -> "EGL_NOT_INITIALIZED"
                12290 -> "EGL_BAD_ACCESS"
                12291 -> "EGL_BAD_ALLOC"
                12292 -> "EGL_BAD_ATTRIBUTE"
                12293 -> "EGL_BAD_CONFIG"
                12294 -> "EGL_BAD_CONTEXT"
                12295 -> "EGL_BAD_CURRENT_SURFACE"
                12296 -> "EGL_BAD_DISPLAY"
                12297 -> "EGL_BAD_MATCH"
                12298 -> "EGL_BAD_NATIVE_PIXMAP"
                12299 -> "EGL_BAD_NATIVE_WINDOW"
                12300 -> "EGL_BAD_PARAMETER"
                12301 -> "EGL_BAD_SURFACE"
                12302 -> "EGL_CONTEXT_LOST"
                else -> error.toString()
            }
        }

        /**
         * Cuts every string element longer than 1024 characters to its first 1024 and recurses
         * into nested objects and arrays. It changes json in place and returns the same instance.
         */
        @JvmStatic
        fun truncateJsonArray(json: JSONArray): JSONArray {
            for (i in 0 until json.length()) {
                val o = json.get(i)

                // Classes are matched exactly. Numbers, booleans and JSONObject.NULL are left as
                // they are.
                when (o.javaClass) {
                    String::class.java -> {
                        val s = o as String
                        val str = if (s.length > 1024) s.substring(0, 1024) else s
                        json.put(i, str)
                    }
                    JSONObject::class.java -> json.put(i, truncateJsonObject(o as JSONObject))
                    JSONArray::class.java -> {
                        // Nested arrays are truncated in place. The put writes the same instance
                        // back.
                        truncateJsonArray(o as JSONArray)
                        json.put(i, o)
                    }
                }
            }

            return json
        }

        @JvmStatic
        fun durationLabel(duration: Duration, modifier: Modifier, slot: DurationSlot, composer: Composer, changed: Int) {
            val impl = composer as ComposerImpl
            impl.startRestartGroup(809360478)
            // Modifier's bits are forced to 0x30, so modifier never decides skipping. Only
            // duration and slot are compared.
            var dirty = (if ((changed and 6) == 0) (if (impl.changed(duration)) 4 else 2) or changed else changed) or 0x30
            if ((changed and 0x180) == 0) {
                dirty = dirty or if (if ((changed and 0x200) == 0) impl.changed(slot) else impl.changedInstance(slot)) 256 else 128
            }
            val actualModifier: Modifier
            // Skips when duration and slot are recorded unchanged (2 and 128) plus the forced
            // modifier bits, giving 146.
            if ((dirty and 0x93) == 146 && impl.skipping) {
                impl.skipToGroupEnd()
                actualModifier = modifier
            } else {
                val base = EmptyModifier.INSTANCE
                val horizontal = Alignments.centerHorizontally
                val columnPolicy = ColumnLayout.columnMeasurePolicy(Arrangements.centerVertically, horizontal, impl, 48)
                val keyHash = impl.compoundKeyHash
                val localMap = impl.currentCompositionLocalMap()
                val materialized = ModifierSupport.materialize(impl, base)
                val factory = NodeUpdaters.constructor
                impl.startReusableNode()
                if (impl.inserting) {
                    impl.createNode(factory)
                } else {
                    impl.useNode()
                }
                RuntimeSupport.applyUpdate(impl, columnPolicy, NodeUpdaters.setMeasurePolicy)
                RuntimeSupport.applyUpdate(impl, localMap, NodeUpdaters.setLocalMap)
                val setKeyHash = NodeUpdaters.setCompositeKeyHash
                if (impl.inserting || impl.rememberedValue() != keyHash) {
                    ComposeSupport.updateKeyHash(keyHash, impl, keyHash, setKeyHash)
                }
                RuntimeSupport.applyUpdate(impl, materialized, NodeUpdaters.setModifier)
                Media.crossfade(
                    slot, androidx.compose.foundation.layout.d_2.i(base, 60f), null, "Duration slot cross fade",
                    PickerSlots.durationSlot, impl, ((dirty shr 6) and 0xe) or 0x6c30, 4
                )
                impl.startReplaceGroup(677000392)
                LayoutUtils.verticalSpacer(base, 0f, 4f, impl, false)
                // The duration goes to the string as fractional seconds, e.g. 1500 ms becomes 1.5.
                val label = ResourceSupport.formattedString(
                    R.string.seconds_fraction_short, arrayOf<Any?>(duration.toDouble(DurationUnit.SECONDS)), impl
                )
                val fontSize = TextUnits.sp(12)
                val weight = Weight.LABEL
                val colors = Colors.companion
                val marker = Palette.marker
                Texts.text(
                    label, null, TextColors.muted, fontSize, null, weight, null, 0L, null, TextAlignment(3), 0L, 0, false,
                    0, 0, null, null, impl, 199680, 0, 130514
                )
                impl.endNode()
                actualModifier = base
            }
            val scope = impl.endRestartGroup()
            if (scope != null) {
                scope.updateBlock = DurationRestart(duration, actualModifier, slot, changed)
            }
        }

        /**
         * Applies the same truncation to an object. A null input yields a new empty object.
         */
        @JvmStatic
        fun truncateJsonObject(json: JSONObject?): JSONObject {
            if (json == null) {
                return JSONObject()
            }

            // More than 1024 keys is rejected and exactly 1024 passes. Nested objects are checked
            // too, so the limit applies at every level.
            require(!(json.length() > 1024)) { "Too many properties (more than 1024) in JSON" }

            val keys = json.keys()

            while (keys.hasNext()) {
                val key = keys.next() as String

                try {
                    val o = json.get(key)
                    when (o.javaClass) {
                        String::class.java -> {
                            val s = o as String
                            val str = if (s.length > 1024) s.substring(0, 1024) else s
                            json.put(key, str)
                        }
                        JSONObject::class.java -> json.put(key, truncateJsonObject(o as JSONObject))
                        JSONArray::class.java -> {
                            truncateJsonArray(o as JSONArray)
                            json.put(key, o)
                        }
                    }
                } catch (e: JSONException) {
                    // Any JSON error while reading a value surfaces as IllegalArgumentException.
                    throw IllegalArgumentException("JSON parsing error. Too long (> 1024 chars) or invalid JSON")
                }
            }

            return json
        }

        @JvmStatic
        fun albumHeader(
            state: MediaPickerContent,
            album: Album,
            expanded: Boolean,
            modifier: Modifier,
            composer: Composer,
            changed: Int
        ) {
            val impl = composer as ComposerImpl
            impl.startRestartGroup(1821889763)
            var dirty: Int
            if ((changed and 6) == 0) {
                dirty = (if (if ((changed and 8) == 0) impl.changed(state) else impl.changedInstance(state)) 4 else 2) or changed
            } else {
                dirty = changed
            }
            if ((changed and 0x30) == 0) {
                dirty = dirty or if (if ((changed and 0x40) == 0) impl.changed(album) else impl.changedInstance(album)) 32 else 16
            }
            if ((changed and 0x180) == 0) {
                dirty = dirty or if (impl.changedBoolean(expanded)) 256 else 128
            }
            // The four parameters each take three bits. Skipping needs state, album, expanded and
            // modifier all recorded unchanged (2, 16, 128, 1024 = 1170) with bit 0 clear.
            if (((if ((changed and 0xc00) == 0) dirty or (if (impl.changed(modifier)) 2048 else 1024) else dirty) and 0x493) == 1170
                && impl.skipping
            ) {
                impl.skipToGroupEnd()
            } else {
                val rowPolicy = RowLayout.rowMeasurePolicy(Arrangements.centerHorizontally, Alignments.centerVertically, impl, 54)
                val keyHash = impl.compoundKeyHash
                val localMap = impl.currentCompositionLocalMap()
                val materialized = ModifierSupport.materialize(impl, modifier)
                val factory = NodeUpdaters.constructor
                impl.startReusableNode()
                if (impl.inserting) {
                    impl.createNode(factory)
                } else {
                    impl.useNode()
                }
                RuntimeSupport.applyUpdate(impl, rowPolicy, NodeUpdaters.setMeasurePolicy)
                RuntimeSupport.applyUpdate(impl, localMap, NodeUpdaters.setLocalMap)
                val setKeyHash = NodeUpdaters.setCompositeKeyHash
                if (impl.inserting || impl.rememberedValue() != keyHash) {
                    ComposeSupport.updateKeyHash(keyHash, impl, keyHash, setKeyHash)
                }
                RuntimeSupport.applyUpdate(impl, materialized, NodeUpdaters.setModifier)
                // Title and arrow use the primary colour for the gallery source and the secondary
                // colour otherwise.
                val tint = if (state.source == MediaSource.Gallery) Palette.primary else Palette.secondary
                // The arrow turns to 0° when expanded and 180° when collapsed.
                val rotation = FloatAnimations.animateFloat(if (expanded) 0f else 180f, null, "rotation", impl, 3072, 22)
                val title = TextResolver.resolve(album.title, impl)
                // Titles longer than 10 characters are cut, so "Screenshots" becomes "Screenshot".
                val shortTitle = title.substring(0, Math.min(title.length, 10))
                val weight = Weight.TITLE
                Texts.text(
                    shortTitle, null, tint, TextUnits.sp(18), null, weight, null, 0L, null, null, 0L, 0, false, 1, 0,
                    null, null, impl, 199680, 3072, 122834
                )
                val base = EmptyModifier.INSTANCE
                ResourceSupport.spacer(impl, androidx.compose.foundation.layout.d_2.l(base, 4f))
                val arrow = Media.painter(R.drawable.ic_arrow, impl, 0)
                val iconModifier = androidx.compose.foundation.layout.d_2.i(base, 24f)
                impl.startReplaceGroup(156014863)
                val rotationChanged = impl.changed(rotation)
                // The rotation layer is rebuilt when the rotation state object changes.
                var layer = impl.rememberedValue()
                if (rotationChanged || layer === ComposerCompanion.empty) {
                    layer = RotationLayer(rotation, 2)
                    impl.updateRememberedValue(layer)
                }
                impl.endReplaceGroup()
                Icons.icon(arrow, null, androidx.compose.ui.graphics.a_2.a(iconModifier, layer as Function1<*, *>), tint, impl, 48, 0)
                impl.endNode()
            }
            val scope = impl.endRestartGroup()
            if (scope != null) {
                scope.updateBlock = RestartLambda(state, album, expanded, modifier, changed)
            }
        }

        @JvmStatic
        fun mediaPickerScreen(state: MediaPickerContent, modifier: Modifier, composer: Composer, changed: Int) {
            val impl = composer as ComposerImpl
            impl.startRestartGroup(-1974585265)
            var dirty: Int
            if ((changed and 6) == 0) {
                dirty = (if (if ((changed and 8) == 0) impl.changed(state) else impl.changedInstance(state)) 4 else 2) or changed
            } else {
                dirty = changed
            }
            if ((changed and 0x30) == 0) {
                dirty = dirty or if (impl.changed(modifier)) 32 else 16
            }
            if ((dirty and 0x13) == 18 && impl.skipping) {
                impl.skipToGroupEnd()
            } else {
                val onEvent = RuntimeSupport.rememberUpdatedState(state.onEvent, impl)
                impl.startReplaceGroup(1815816176)
                val onEventChanged = impl.changed(onEvent)
                var startEffect = impl.rememberedValue()
                val empty = ComposerCompanion.empty
                if (onEventChanged || startEffect === empty) {
                    // Rebuilt when onEvent's state object changes. Being keyed on Unit, it runs
                    // once when the screen enters composition.
                    startEffect = ScreenStartEffect(onEvent, null)
                    impl.updateRememberedValue(startEffect)
                }
                impl.endReplaceGroup()
                Effects.launchedEffect(impl, Unit, startEffect as Function2<*, *, *>)
                val base = EmptyModifier.INSTANCE
                val topStart = Alignments.topStart
                val boxPolicy = BoxLayout.boxMeasurePolicy(topStart, false)
                val keyHash = impl.compoundKeyHash
                val localMap = impl.currentCompositionLocalMap()
                val materialized = ModifierSupport.materialize(impl, base)
                val factory = NodeUpdaters.constructor
                impl.startReusableNode()
                if (impl.inserting) {
                    impl.createNode(factory)
                } else {
                    impl.useNode()
                }
                RuntimeSupport.applyUpdate(impl, boxPolicy, NodeUpdaters.setMeasurePolicy)
                RuntimeSupport.applyUpdate(impl, localMap, NodeUpdaters.setLocalMap)
                val setKeyHash = NodeUpdaters.setCompositeKeyHash
                if (impl.inserting || impl.rememberedValue() != keyHash) {
                    ComposeSupport.updateKeyHash(keyHash, impl, keyHash, setKeyHash)
                }
                RuntimeSupport.applyUpdate(impl, materialized, NodeUpdaters.setModifier)
                val boxScope = androidx.compose.foundation.layout.b_2.a
                val access = state.access
                val limited = access is LimitedAccess
                // Limited access that hasn't been dismissed replaces the picker body with the
                // album sheet.
                if (limited && !(access as LimitedAccess).dismissed) {
                    impl.startReplaceGroup(-1744103946)
                    // Only state's bits are passed. albumSheet compares access itself.
                    albumSheet(state, access, impl, dirty and 0xe)
                    impl.endReplaceGroup()
                } else {
                    impl.startReplaceGroup(-1744036924)
                    // Passes both state and modifier bits (0x7e).
                    mediaPickerBody(state, modifier, impl, dirty and 0x7e)
                    impl.endReplaceGroup()
                }
                // The overlay can only show under limited access, even if overlayVisible is set.
                Visibility.animatedOverlay(
                    state.overlayVisible && limited, null, androidx.compose.animation.b_2.b(null, 3),
                    androidx.compose.animation.b_2.c(null, 3), null, PickerSlots.overlay, impl, 200064, 18
                )
                impl.startReplaceGroup(1744878851)
                // The close button exists only while closeVisible is true. It sits at the top
                // start, padded past the system bars.
                if (state.closeVisible) {
                    val closeIcon = Media.painter(R.drawable.ic_close, impl, 0)
                    val tint = Colors.background
                    val padded = androidx.compose.foundation.layout.a_2.j(ModifierSupport.systemBarsPadding(base), 8f)
                    impl.startReplaceGroup(1744889717)
                    val remembered = impl.rememberedValue()
                    val interactionSource = (if (remembered === empty) ComposeSupport.newInteractionSource(impl) else remembered) as InteractionSource
                    impl.endReplaceGroup()
                    val indication = Ripples.ripple(16f, 5, 0L)
                    impl.startReplaceGroup(1744893635)
                    val closeChanged = impl.changed(onEvent)
                    var onClose = impl.rememberedValue()
                    if (closeChanged || onClose === empty) {
                        onClose = EventAction(onEvent, 15)
                        impl.updateRememberedValue(onClose)
                    }
                    impl.endReplaceGroup()
                    Icons.icon(
                        closeIcon, null,
                        boxScope.a(
                            androidx.compose.foundation.layout.d_2.i(
                                androidx.compose.foundation.a_2.d(padded, interactionSource, indication, false, null, onClose as Function0<*>, 28),
                                36f
                            ),
                            topStart
                        ),
                        tint, impl, 3120, 0
                    )
                }
                impl.endReplaceGroup()
                impl.endNode()
            }
            val scope = impl.endRestartGroup()
            if (scope != null) {
                scope.updateBlock = ContentRestart(state, modifier, changed, 1)
            }
        }

        @JvmStatic
        fun mediaPicker(state: MediaPickerUiState, modifier: Modifier, events: Flow<*>, composer: Composer, changed: Int) {
            val impl = composer as ComposerImpl
            impl.startRestartGroup(1281373982)
            var dirty: Int
            if ((changed and 6) == 0) {
                dirty = (if (if ((changed and 8) == 0) impl.changed(state) else impl.changedInstance(state)) 4 else 2) or changed
            } else {
                dirty = changed
            }
            if ((changed and 0x30) == 0) {
                dirty = dirty or if (impl.changed(modifier)) 32 else 16
            }
            if ((changed and 0x180) == 0) {
                dirty = dirty or if (if ((changed and 0x200) == 0) impl.changed(events) else impl.changedInstance(events)) 256 else 128
            }
            if ((dirty and 0x93) == 146 && impl.skipping) {
                impl.skipToGroupEnd()
            } else {
                impl.startDefaults()
                if ((changed and 1) != 0 && !impl.getDefaultsInvalid()) {
                    impl.skipToGroupEnd()
                }
                impl.endDefaults()
                val onEvent = RuntimeSupport.rememberUpdatedState(state.eventSink(), impl)
                val effectHandler = impl.consume(EffectHandlerLocal.local) as EffectHandler
                val navigator = impl.consume(NavigatorLocal.local) as Navigator
                impl.startReplaceGroup(-984255404)
                // The collector is rebuilt when the caller reports events as changed (256), when
                // events compares different here, or when the effect handler or navigator change.
                val collectorChanged = ((((dirty and 0x380) xor 0x180) > 256 && impl.changedInstance(events)) || (dirty and 0x180) == 256) or
                    impl.changed(effectHandler) or impl.changedInstance(navigator)
                var collector = impl.rememberedValue()
                val empty = ComposerCompanion.empty
                if (collectorChanged || collector === empty) {
                    collector = EventCollector(events, effectHandler, navigator, null)
                    impl.updateRememberedValue(collector)
                }
                impl.endReplaceGroup()
                // The collecting effect restarts when events or the effect handler change.
                Effects.launchedEffect2(events, effectHandler, collector as Function2<*, *, *>, impl)
                impl.startReplaceGroup(-984238923)
                val backChanged = impl.changed(onEvent)
                var onBack = impl.rememberedValue()
                if (backChanged || onBack === empty) {
                    onBack = EventAction(onEvent, 14)
                    impl.updateRememberedValue(onBack)
                }
                impl.endReplaceGroup()
                BackHandlers.backHandler(false, onBack as Function0<*>, impl, 0, 1)
                // Content renders the screen. Loading renders nothing beyond the effects above.
                // Any other state type throws.
                if (state is MediaPickerContent) {
                    // Only modifier's bits are passed, so mediaPickerScreen compares state itself.
                    mediaPickerScreen(state, modifier, impl, dirty and 0x70)
                } else if (state !is MediaPickerLoading) {
                    throw NoWhenBranchMatchedException()
                }
            }
            val scope = impl.endRestartGroup()
            if (scope != null) {
                scope.updateBlock = PickerRestart(state, modifier, events, changed, 0)
            }
        }

        @JvmStatic
        fun selectionFooter(
            summary: SelectionSummary,
            modifier: Modifier,
            loading: Boolean,
            onNext: Function0<*>,
            composer: Composer,
            changed: Int
        ) {
            val impl = composer as ComposerImpl
            impl.startRestartGroup(-824985837)
            var dirty: Int
            if ((changed and 6) == 0) {
                dirty = (if (if ((changed and 8) == 0) impl.changed(summary) else impl.changedInstance(summary)) 4 else 2) or changed
            } else {
                dirty = changed
            }
            if ((changed and 0x30) == 0) {
                dirty = dirty or if (impl.changed(modifier)) 32 else 16
            }
            if ((changed and 0x180) == 0) {
                dirty = dirty or if (impl.changedBoolean(loading)) 256 else 128
            }
            if ((changed and 0xc00) == 0) {
                dirty = dirty or if (impl.changedInstance(onNext)) 2048 else 1024
            }
            if ((dirty and 0x493) == 1170 && impl.skipping) {
                impl.skipToGroupEnd()
            } else {
                val density = impl.consume(PlatformLocals.density) as Density
                impl.startReplaceGroup(2079824696)
                var heightValue = impl.rememberedValue()
                val empty = ComposerCompanion.empty
                // Height starts at 0 dp and is filled in by the size callback once the footer is
                // measured.
                if (heightValue === empty) {
                    heightValue = RuntimeSupport.mutableStateOf(Dp(0f), RuntimeMarker.structural)
                    impl.updateRememberedValue(heightValue)
                }
                val heightState = heightValue as MutableState<Any?>
                impl.endReplaceGroup()
                impl.startReplaceGroup(2079827606)
                val densityChanged = impl.changed(density)
                var onSize = impl.rememberedValue()
                // The size callback is rebuilt on density change so pixel-to-dp conversion uses
                // the current density.
                if (densityChanged || onSize === empty) {
                    onSize = SizeCallback(density, heightState, 2)
                    impl.updateRememberedValue(onSize)
                }
                impl.endReplaceGroup()
                val measured = androidx.compose.ui.layout.a_2.e(modifier, onSize as Function1<*, *>)
                val horizontal = Alignments.centerHorizontally
                val columnPolicy = ColumnLayout.columnMeasurePolicy(Arrangements.centerVertically, horizontal, impl, 48)
                val keyHash = impl.compoundKeyHash
                val localMap = impl.currentCompositionLocalMap()
                val materialized = ModifierSupport.materialize(impl, measured)
                val factory = NodeUpdaters.constructor
                impl.startReusableNode()
                if (impl.inserting) {
                    impl.createNode(factory)
                } else {
                    impl.useNode()
                }
                val setMeasurePolicy = NodeUpdaters.setMeasurePolicy
                RuntimeSupport.applyUpdate(impl, columnPolicy, setMeasurePolicy)
                val setLocalMap = NodeUpdaters.setLocalMap
                RuntimeSupport.applyUpdate(impl, localMap, setLocalMap)
                val setKeyHash = NodeUpdaters.setCompositeKeyHash
                if (impl.inserting || impl.rememberedValue() != keyHash) {
                    ComposeSupport.updateKeyHash(keyHash, impl, keyHash, setKeyHash)
                }
                val setModifier = NodeUpdaters.setModifier
                RuntimeSupport.applyUpdate(impl, materialized, setModifier)
                val countArgs = arrayOfNulls<Any>(2)
                val maxCount = RuntimeSupport.rememberUpdatedState(summary.config.maxCount, impl)
                val items = summary.items
                val selectedCount = RuntimeSupport.rememberUpdatedState(items.size, impl)
                impl.startReplaceGroup(677000392)
                val noWidth = 0f
                val base = EmptyModifier.INSTANCE
                LayoutUtils.verticalSpacer(base, noWidth, 16f, impl, false)
                // The count string receives the selected count, then the maximum, e.g. 3 and 10.
                countArgs[0] = (selectedCount.value as Number).toInt()
                countArgs[1] = (maxCount.value as Number).toInt()
                val countText = ResourceSupport.formattedString(R.string.media_picker_media_count, countArgs, impl)
                val fontSize = TextUnits.sp(12)
                val weight = Weight.LABEL
                val colors = Colors.companion
                val marker = Palette.marker
                val color = TextColors.subtle
                val alignment = TextAlignment(3)
                val collection: Collection<*> = items
                Texts.text(
                    countText, null, color, fontSize, null, weight, null, 0L, null, alignment, 0L, 0, false, 0, 0,
                    null, null, impl, 199680, 0, 130514
                )
                impl.startReplaceGroup(677000392)
                LayoutUtils.verticalSpacer(base, noWidth, 8f, impl, false)
                val rowModifier = androidx.compose.foundation.layout.d_2.c(base, 1f)
                val rowPolicy = RowLayout.rowMeasurePolicy(Arrangements.start, Alignments.top, impl, 0)
                val rowKeyHash = impl.compoundKeyHash
                val rowLocalMap = impl.currentCompositionLocalMap()
                val rowMaterialized = ModifierSupport.materialize(impl, rowModifier)
                impl.startReusableNode()
                if (impl.inserting) {
                    impl.createNode(factory)
                } else {
                    impl.useNode()
                }
                RuntimeSupport.applyUpdate(impl, rowPolicy, setMeasurePolicy)
                RuntimeSupport.applyUpdate(impl, rowLocalMap, setLocalMap)
                if (impl.inserting || impl.rememberedValue() != rowKeyHash) {
                    ComposeSupport.updateKeyHash(rowKeyHash, impl, rowKeyHash, setKeyHash)
                }
                RuntimeSupport.applyUpdate(impl, rowMaterialized, setModifier)
                RuntimeSupport.provideLocal(
                    OverscrollLocal.local.provides(null),
                    ComposableLambdas.remember(-2016559827, FooterRow(summary, 4), impl), impl, 56
                )
                val nextLabel = ResourceSupport.string(R.string.next, impl)
                val buttonStyle = ButtonStyle.PRIMARY
                val textStyle = TextStyle.create(Typography.body, 0L, TextUnits.sp(16), Weight(590), null, 0L, 0L, null, null, 16777209)
                // Next is enabled only with at least one selected item.
                val enabled = !collection.isEmpty()
                val edge = 20f
                val buttonModifier = androidx.compose.foundation.layout.d_2.e(
                    androidx.compose.foundation.layout.d_2.m(
                        androidx.compose.foundation.layout.a_2.n(base, 0f, 10f, edge, edge, 1), 96f, 0f, 2
                    ),
                    56f, 64f
                )
                impl.startReplaceGroup(-822262307)
                // onClick is rebuilt only when onNext's bits report it changed (2048).
                val clickChanged = if ((dirty and 0x1c00) == 2048) 1 else 0
                var onClick = impl.rememberedValue()
                if (clickChanged != 0 || onClick === empty) {
                    onClick = NextClick(0, onNext)
                    impl.updateRememberedValue(onClick)
                }
                impl.endReplaceGroup()
                // Shifting left by 9 moves loading's bits (0x380) into the slot the button reads
                // for its loading argument: 0x100 becomes 0x20000.
                Buttons.button(
                    nextLabel, buttonModifier, enabled, buttonStyle, textStyle, loading, null, false, onClick as Function0<*>,
                    impl, (dirty shl 9) and 0x70000, 192
                )
                impl.endNode()
                impl.endNode()
            }
            val scope = impl.endRestartGroup()
            if (scope != null) {
                scope.updateBlock = RestartLambda(summary, modifier, loading, onNext, changed, 8)
            }
        }

        @JvmStatic
        fun mediaPager(
            state: MediaPickerContent,
            pagerState: PagerState,
            sheetState: SheetState,
            modifier: Modifier,
            composer: Composer,
            changed: Int
        ) {
            val impl = composer as ComposerImpl
            impl.startRestartGroup(565131933)
            var dirty: Int
            if ((changed and 6) == 0) {
                dirty = (if (if ((changed and 8) == 0) impl.changed(state) else impl.changedInstance(state)) 4 else 2) or changed
            } else {
                dirty = changed
            }
            if ((changed and 0x30) == 0) {
                dirty = dirty or if (impl.changed(pagerState)) 32 else 16
            }
            if ((changed and 0x180) == 0) {
                dirty = dirty or if (if ((changed and 0x200) == 0) impl.changed(sheetState) else impl.changedInstance(sheetState)) 256 else 128
            }
            if ((changed and 0xc00) == 0) {
                dirty = dirty or if (impl.changed(modifier)) 2048 else 1024
            }
            if ((dirty and 0x493) == 1170 && impl.skipping) {
                impl.skipToGroupEnd()
            } else {
                val pageSize = FillPageSize.INSTANCE
                impl.startReplaceGroup(1814420728)
                var pageKey = impl.rememberedValue()
                // The page key lambda is created once and never rebuilt.
                if (pageKey === ComposerCompanion.empty) {
                    pageKey = SimpleLambda(21)
                    impl.updateRememberedValue(pageKey)
                }
                impl.endReplaceGroup()
                // (dirty shr 3) and 0xe moves pagerState's bits into the pager's first slot.
                // (dirty shr 6) and 0x70 moves modifier's bits (0xc00) into the second.
                Pagers.horizontalPager(
                    pagerState, modifier, null, pageSize, 1, 0f, null, null, false, false, pageKey as Function1<*, *>, null, null,
                    ComposableLambdas.remember(1913615803, PageSlot(1, state, sheetState), impl), impl,
                    ((dirty shr 3) and 0xe) or 0x6c00 or ((dirty shr 6) and 0x70),
                    3078, 7140
                )
            }
            val scope = impl.endRestartGroup()
            if (scope != null) {
                scope.updateBlock = PagerRestart(state, pagerState, sheetState, modifier, changed, 11)
            }
        }

        @JvmStatic
        fun createPathMeasure(): AndroidPathMeasure {
            return AndroidPathMeasure(PathMeasure())
        }

        /**
         * Comment-allowing JSON configurations get the comment-skipping lexer.
         */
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
            // Takes a 16384-char buffer from the shared pool instead of allocating one.
            return createLexer(json, reader, CharPool.INSTANCE.take(16384))
        }

        @JvmStatic
        fun albumSheet(state: MediaPickerContent, access: LimitedAccess, composer: Composer, changed: Int) {
            val impl = composer as ComposerImpl
            impl.startRestartGroup(-315640500)
            var dirty: Int
            if ((changed and 6) == 0) {
                dirty = (if (if ((changed and 8) == 0) impl.changed(state) else impl.changedInstance(state)) 4 else 2) or changed
            } else {
                dirty = changed
            }
            if ((changed and 0x30) == 0) {
                dirty = dirty or if (if ((changed and 0x40) == 0) impl.changed(access) else impl.changedInstance(access)) 32 else 16
            }
            if ((dirty and 0x13) == 18 && impl.skipping) {
                impl.skipToGroupEnd()
            } else {
                RuntimeSupport.rememberUpdatedState(state.onEvent, impl)
                val sheetState = androidx.compose.material.a_2.c(true, impl, 3078, 6)
                val remembered = impl.rememberedValue()
                val empty = ComposerCompanion.empty
                val coroutineScope = ((if (remembered === empty) {
                    b0_2.d(Effects.createCoroutineScope(EmptyCoroutineContext, impl), impl)
                } else {
                    remembered
                }) as ScopeHolder).scope
                val selection = state.albumSelection
                val album = if (selection is SelectedAlbum) selection.entry.second as Album else Album.ALL
                val allAlbums = Album.ALL
                val currentAlbum = RuntimeSupport.rememberUpdatedState(album, impl)
                // expanded is true only while the sheet's current anchored value is Expanded.
                val expanded = (sheetState.anchored.currentValue.value as SheetValue) == SheetValue.Expanded
                val base = EmptyModifier.INSTANCE
                val boxModifier = ModifierSupport.systemBarsPadding(base)
                val topStart = Alignments.topStart
                val boxPolicy = BoxLayout.boxMeasurePolicy(topStart, false)
                val keyHash = impl.compoundKeyHash
                val localMap = impl.currentCompositionLocalMap()
                val materialized = ModifierSupport.materialize(impl, boxModifier)
                val factory = NodeUpdaters.constructor
                impl.startReusableNode()
                if (impl.inserting) {
                    impl.createNode(factory)
                } else {
                    impl.useNode()
                }
                RuntimeSupport.applyUpdate(impl, boxPolicy, NodeUpdaters.setMeasurePolicy)
                RuntimeSupport.applyUpdate(impl, localMap, NodeUpdaters.setLocalMap)
                val setKeyHash = NodeUpdaters.setCompositeKeyHash
                if (impl.inserting || impl.rememberedValue() != keyHash) {
                    ComposeSupport.updateKeyHash(keyHash, impl, keyHash, setKeyHash)
                }
                RuntimeSupport.applyUpdate(impl, materialized, NodeUpdaters.setModifier)
                val boxScope = androidx.compose.foundation.layout.b_2.a
                val headerHeight = 68f
                // The list and the bottom-aligned header share headerHeight, so the list's bottom
                // space and the header's height stay equal.
                val listModifier = boxScope.a(androidx.compose.foundation.layout.a_2.n(base, 0f, 0f, 0f, headerHeight, 7), topStart)
                val loading = access.loading
                kotlin.jvm.internal.q_2.i(state.albumSelection, listModifier, null, sheetState, loading, impl, 4096, 4)
                val shownAlbum = currentAlbum.value as Album
                val headerModifier = boxScope.a(
                    androidx.compose.foundation.a_2.b(
                        androidx.compose.foundation.layout.d_2.d(androidx.compose.foundation.layout.d_2.c(base, 1f), headerHeight),
                        Colors.background, Shapes.rectangle
                    ),
                    Alignments.bottomCenter
                )
                impl.startReplaceGroup(-1648807758)
                // The toggle is rebuilt when expanded flips, so a click acts in the current
                // direction.
                val toggleChanged = impl.changedInstance(coroutineScope) or impl.changedBoolean(expanded) or impl.changedInstance(sheetState)
                var onToggle = impl.rememberedValue()
                if (toggleChanged || onToggle === empty) {
                    onToggle = ToggleSheet(coroutineScope, expanded, sheetState)
                    impl.updateRememberedValue(onToggle)
                }
                impl.endReplaceGroup()
                albumHeader(
                    state, shownAlbum, expanded, ClickModifiers.noRippleClickable(headerModifier, true, onToggle as Function0<*>),
                    impl, (dirty and 0xe) or 0x40
                )
                impl.endNode()
            }
            val scope = impl.endRestartGroup()
            if (scope != null) {
                scope.updateBlock = AlbumSheetRestart(state, changed, 24, access)
            }
        }

        @JvmStatic
        fun backgroundOverlay(modifier: Modifier, composer: Composer, changed: Int) {
            var currentModifier = modifier
            val impl = composer as ComposerImpl
            impl.startRestartGroup(-2073609561)
            // Only bits 0 and 1 of changed decide skipping. The incoming modifier is not compared,
            // since it is replaced below.
            if (((changed or 6) and 3) == 2 && impl.skipping) {
                impl.skipToGroupEnd()
            } else {
                currentModifier = EmptyModifier.INSTANCE
                val fill = androidx.compose.foundation.layout.d_2.c
                impl.startReplaceGroup(2060359552)
                var drawBlock = impl.rememberedValue()
                // The draw block is created once and kept.
                if (drawBlock === ComposerCompanion.empty) {
                    drawBlock = SimpleLambda(20)
                    impl.updateRememberedValue(drawBlock)
                }
                impl.endReplaceGroup()
                ResourceSupport.spacer(impl, androidx.compose.ui.draw.a_2.b(fill, drawBlock as Function1<*, *>))
            }
            val scope = impl.endRestartGroup()
            if (scope != null) {
                scope.updateBlock = OverlayRestart(changed, 13, currentModifier)
            }
        }

        @JvmStatic
        fun albumSheetContent(sheetState: SheetState, state: MediaPickerContent, album: Album, composer: Composer, changed: Int) {
            val impl = composer as ComposerImpl
            impl.startRestartGroup(333822014)
            var dirty: Int
            if ((changed and 6) == 0) {
                dirty = (if (if ((changed and 8) == 0) impl.changed(sheetState) else impl.changedInstance(sheetState)) 4 else 2) or changed
            } else {
                dirty = changed
            }
            if ((changed and 0x30) == 0) {
                dirty = dirty or if (if ((changed and 0x40) == 0) impl.changed(state) else impl.changedInstance(state)) 32 else 16
            }
            // Skipping needs sheetState, state and album all recorded unchanged (2, 16, 128 = 146)
            // with bit 0 clear.
            if (((if ((changed and 0x180) == 0) {
                    dirty or (if (if ((changed and 0x200) == 0) impl.changed(album) else impl.changedInstance(album)) 256 else 128)
                } else {
                    dirty
                }) and 0x93) == 146 && impl.skipping
            ) {
                impl.skipToGroupEnd()
            } else {
                val onEvent = RuntimeSupport.rememberUpdatedState(state.onEvent, impl)
                val remembered = impl.rememberedValue()
                val coroutineScope = ((if (remembered === ComposerCompanion.empty) {
                    b0_2.d(Effects.createCoroutineScope(EmptyCoroutineContext, impl), impl)
                } else {
                    remembered
                }) as ScopeHolder).scope
                Surfaces.surface(
                    null, null, 0L, null, 5f,
                    ComposableLambdas.remember(1921706747, SheetBody(state, onEvent, sheetState, album, coroutineScope), impl),
                    impl, 1769472, 31
                )
            }
            val scope = impl.endRestartGroup()
            if (scope != null) {
                scope.updateBlock = SheetContentRestart(sheetState, state, album, changed, 29)
            }
        }

        /**
         * Whether textOffset, in root coordinates, falls inside the text layout node's bounds,
         * edges included. It is false when the node or the layout coordinator's tail is detached.
         */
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
                    // With top-left (10, 20) and size 100x50, x must lie in 10..110 and y in
                    // 20..70.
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

        /**
         * Entered is delivered before moved, so the target sees the entry before the first move.
         */
        @JvmStatic
        fun registerClient(target: TargetNode, event: TargetEvent) {
            target.onEntered(event)
            target.onMoved(event)
        }

        /**
         * Levels above INFO (WARNING, SEVERE) map to 5, INFO to 4 and everything lower to 3,
         * matching android.util.Log's WARN, INFO and DEBUG.
         */
        @JvmStatic
        fun mapLogLevel(record: LogRecord): Int {
            return when {
                record.level.intValue() > Level.INFO.intValue() -> 5
                record.level.intValue() == Level.INFO.intValue() -> 4
                else -> 3
            }
        }

        @JvmStatic
        fun logFormatted(
            task: Task,
            queue: TaskQueue,
            message: String,
        ) {
            // The message is left-justified in 22 characters between the queue name and the task
            // name, e.g. "Q1 scheduled             : task".
            TaskRunner.logger.fine(String.format("%s %-22s: ", queue.name, message) + task.name)
        }

        @JvmStatic
        fun traverseChildren(
            node: TraversableNode,
            block: Function1<TraversableNode, TraversalAction>
        ) {
            // Children are visited only when block returns ContinueTraversal for this node.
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
            // The array is copied, so later changes to the caller's array don't reach the builder.
            val formats = alternativeFormats.copyOf()
            builder.alternativeParsing(formats, primaryFormat)
        }
    }
}
