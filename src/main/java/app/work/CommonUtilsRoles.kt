/*
 * Static helpers that form three groups: small calculations (point-in-rect, pager scroll distance,
 * a log line), JSON parsing of event mappings plus a custom tabs session kept in
 * TabsSessionHolder, and the composables of a media picker. parseEventMappings hands each array
 * element to parseEventMapping and keeps what it parsed before the first failure. prefetchUrl
 * first calls connectCustomTabsSession, and both read or write the holder's session only while
 * holding its lock. The picker composables call each other as a tree: mediaPicker renders
 * mediaPickerScreen for content state, which shows either albumSheet with its albumHeader or
 * mediaPickerBody with its mediaPager. Each composable opens a restart group and folds the
 * caller's changed bits and its own comparisons into a dirty mask. It skips when the compared
 * parameters are recorded unchanged; otherwise it remembers its lambdas, renders its content and
 * registers a restart block before the group closes.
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
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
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
import androidx.compose.ui.Modifier

// The members of the CommonUtils class that are not built (build/left-out.txt, README): each waits on classes no file
// defines: the codeless event mappings, custom tabs, Releasable, StyleDefaults, PagerStateBase, geometry.Rect
// (Compose's Rect or RectF, not told apart), TargetNode, TaskQueue and the compiled-form media picker.
abstract class CommonUtils {
    companion object {
        /**
         * Edges count as inside, so a point on the right or bottom edge returns true. An inverted
         * rect contains nothing.
         */
        @JvmStatic
        fun containsInclusive(rect: Rect, x: Float, y: Float): Boolean {
            val left = rect.left
            // Each bound is compared with <= so edges are included. For left 0, top 0, right 10
            // and bottom 10, point (10, 10) returns true and (10.5, 5) returns false. A NaN
            // coordinate fails every comparison and returns false.
            return x <= rect.right && left <= x && y <= rect.bottom && rect.top <= y
        }

        /**
         * Scroll distance from page 0: whole pages times page size plus the rounded fraction of
         * the current page. Page 2, size 1000 and fraction 0.25 give 2000 + 250 = 2250.
         */
        @JvmStatic
        fun computeTotalSize(pager: PagerStateBase): Long {
            // currentPage is widened to Long before the multiply, so the whole-page part is
            // computed in Long and a large page index times the page size does not wrap around the
            // Int range.
            val pagesOffset = pager.currentPage().toLong() * pager.pageSizeWithSpacing()
            // The fraction is read as a FloatState's floatValue and scaled by the same page size
            // before rounding. A negative fraction pulls the result back: page 2, size 1000 and
            // fraction -0.25 give 2000 - 250 = 1750.
            return Rounding.roundToLong(
                (pager.scrollPosition.offsetFraction as FloatState).floatValue() * pager.pageSizeWithSpacing()
            ) + pagesOffset
        }

        /**
         * Hands back whatever StyleDefaults.DEFAULT holds. No new object is built, so every caller
         * receives that same reference.
         */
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
            // The required fields are read before the path array and the optional fields, so a
            // mapping that lacks any of them fails before a single Path or Parameter object is
            // built.
            val eventName = mappingJson.getString("event_name")
            // Upper-casing with Locale.ENGLISH keeps enum lookup independent of the device locale,
            // such as the Turkish dotted i.
            val method = MatchMethod.valueOf(mappingJson.getString("method").uppercase(Locale.ENGLISH))
            // Like method, event_type must name a constant once upper-cased. A value of "abc" is
            // looked up as "ABC", and a name with no matching constant throws.
            val eventType = EventType.valueOf(mappingJson.getString("event_type").uppercase(Locale.ENGLISH))
            val appVersion = mappingJson.getString("app_version")
            // getJSONArray requires path to be present and to be an array. An empty array is
            // accepted and yields an empty path list.
            val pathJson = mappingJson.getJSONArray("path")
            val path = ArrayList<Path>()

            for (i in 0 until pathJson.length()) {
                // Every path element has to be a JSON object. A number or string at any index
                // makes getJSONObject throw JSONException, which ends the whole mapping. The Path
                // objects keep the array's order.
                val pathElementJson = pathJson.getJSONObject(i)
                path.add(Path(pathElementJson))
            }
            // path_type defaults to "absolute". parameters may be absent and then gives an empty
            // list.
            val pathType = mappingJson.optString("path_type", "absolute")
            // optJSONArray returns null both when parameters is absent and when it holds a
            // non-array value, so both cases end in an empty parameter list rather than an error.
            val parametersJson = mappingJson.optJSONArray("parameters")
            val parameters = ArrayList<Parameter>()
            if (parametersJson != null) {
                for (i in 0 until parametersJson.length()) {
                    // Once a parameters array is present it is strict: a non-object entry throws
                    // JSONException through getJSONObject and fails the mapping.
                    val parameterJson = parametersJson.getJSONObject(i)
                    parameters.add(Parameter(parameterJson))
                }
            }
            // component_id and activity_name fall back to optString's default when absent.
            val componentId = mappingJson.optString("component_id")
            val activityName = mappingJson.optString("activity_name")

            // The arguments follow EventMapping's parameter order, not the order in which the
            // fields were read: componentId comes before pathType, and activityName is last.
            // Swapping two of the String arguments here would still compile.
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
        fun releaseResources(target: Releasable) {
            // Only forwards to release. Because target is a non-null Kotlin parameter of a public
            // function, a Java caller that passes null gets an exception at entry, before release
            // is reached.
            target.release()
        }

        /**
         * Makes sure a session exists, then hints the URL under the session lock. A
         * RemoteException is ignored because the hint is optional.
         */
        @JvmStatic
        fun prefetchUrl(url: Uri) {
            // connectCustomTabsSession takes and releases the lock by itself, so it runs before
            // this method takes the lock. The session is then read again under the lock instead of
            // relying on anything left from that call.
            connectCustomTabsSession()
            TabsSessionHolder.lock.lock()
            val session = TabsSessionHolder.session
            // With no bound client, or after a failed newSession, session is null and the method
            // just unlocks. The prefetch hint is then dropped without any signal to the caller.
            if (session != null) {
                try {
                    // The holder's first and second values are cast to the service and callback
                    // types before mayLaunchUrl sends the hint through the proxy.
                    val service = session.first as TabsService
                    val callback = session.second as TabsCallback
                    (service as TabsServiceProxy).mayLaunchUrl(callback, url)
                } catch (e: RemoteException) {
                }
            }
            TabsSessionHolder.lock.unlock()
        }

        /**
         * Null or empty input gives an empty list. The first malformed entry stops parsing:
         * mappings read before it are returned and the rest are dropped.
         */
        @JvmStatic
        fun parseEventMappings(jsonArray: JSONArray?): ArrayList<EventMapping> {
            // The list is created up front so that entries added before an exception are still
            // returned.
            val mappings = ArrayList<EventMapping>()
            try {
                if (jsonArray != null) {
                    val length = jsonArray.length()
                    if (length > 0) {
                        // Entries are parsed in array order. Mapping i is added only after
                        // parseEventMapping returns, so a failing entry adds nothing.
                        for (i in 0 until length) {
                            val jsonObject = jsonArray.getJSONObject(i)
                            mappings.add(parseEventMapping(jsonObject))
                        }
                    }
                }
            } catch (e: JSONException) {
            } catch (e2: IllegalArgumentException) {
            }

            // Only JSONException and IllegalArgumentException are caught; any other exception from
            // parsing reaches the caller. For example, three entries where the second lacks
            // event_name return a list that holds just the first.
            return mappings
        }

        /**
         * Creates the custom tabs session once, and only when a client is bound. If newSession
         * fails or throws, session stays null and the next call tries again.
         */
        @JvmStatic
        fun connectCustomTabsSession() {
            // The lock covers both the null check and the assignment, so two threads cannot each
            // see a null session and both call newSession.
            TabsSessionHolder.lock.lock()
            if (TabsSessionHolder.session == null) {
                // Without a bound client nothing is created, and session stays null until a later
                // call finds one.
                val client: O1_2? = TabsSessionHolder.client
                if (client != null) {
                    val service = client.L as TabsService
                    // A fresh callback is made on every attempt and is stored only inside a
                    // successful Holder, so a failed attempt leaves no callback in the holder.
                    val callback = TabsCallback()
                    // Registers the callback Binder under the custom tabs callback descriptor, so
                    // the remote service can call back into it.
                    callback.attachInterface(callback, "android.support.customtabs.ICustomTabsCallback")
                    Handler(Looper.getMainLooper())
                    var session: Holder? = null
                    var created = false
                    // created stays false when newSession throws RemoteException, which is handled
                    // the same way as newSession returning false.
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

        /**
         * Lays out the picker's main column: a weighted pager, then the animated footer. Four
         * launched effects, each built from a remembered lambda, are keyed on the tracker and
         * page, the source, the source with sheet visibility, and the page.
         */
        @JvmStatic
        fun mediaPickerBody(state: MediaPickerContent, modifier: Modifier, composer: Composer, changed: Int) {
            val impl = composer as ComposerImpl
            // The integer is the group key. startRestartGroup is paired with the endRestartGroup
            // at the end, which runs on both the skip path and the full path.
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
                // Skipping leaves this group's nodes, remembered values and launched effects as
                // they were after the previous pass.
                impl.skipToGroupEnd()
            } else {
                // rememberUpdatedState returns a State whose value is replaced with the latest
                // onEvent on each pass. Effects that read it therefore pick up a new callback
                // without being rebuilt or restarted.
                val onEvent = RuntimeSupport.rememberUpdatedState(state.onEvent, impl)
                impl.startReplaceGroup(-1815099953)
                // rememberedValue hands back the value stored in the next slot, or
                // ComposerCompanion.empty when this group is new. Each remember here sits in its
                // own replace group with a fixed key, so the slot is found again on later passes.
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
                // The pager starts on page 0 and gets its page count from the provider remembered
                // above.
                val pagerState = PagerStates.rememberPagerState(0, pageCount, impl, 384, 3)
                val tracker = ScreenTracking.rememberTracker("MediaPicker", impl)
                val sheetState = androidx.compose.material.a_2.c(true, impl, 3078, 6)
                // The current page is read here, before the effect is built, so the effect key
                // holds the page as of this pass.
                val trackedPage = pagerState.currentPage()
                impl.startReplaceGroup(-1815090144)
                // or is used instead of || so that every changed call runs on each pass. Each call
                // reads and updates its own slot, and skipping one would leave the following slots
                // out of step.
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
                // A new source lambda is stored when state or pagerState changes. The key passed
                // to the effect below is only state.source.
                val sourceChanged = impl.changedInstance(state) or impl.changed(pagerState)
                var sourceEffect = impl.rememberedValue()
                if (sourceChanged || sourceEffect === empty) {
                    sourceEffect = SourceSyncEffect(state, pagerState, null)
                    impl.updateRememberedValue(sourceEffect)
                }
                impl.endReplaceGroup()
                // state.source is read once and used as a key for two effects, so both see the
                // same value within a pass.
                val source = state.source
                // Restarts whenever the media source changes.
                Effects.launchedEffect(impl, source, sourceEffect as Function2<*, *, *>)
                // Sheet visibility is read during composition and used as the second key, so
                // showing or hiding the sheet gives the effect a new key pair.
                val sheetVisible = sheetState.isVisible()
                impl.startReplaceGroup(-1815076290)
                // Both comparisons here are by instance, so an equal but distinct sheetState or
                // state object also rebuilds the lambda.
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
                // Three captures decide the rebuild: the pager state by equality, state by
                // instance, and the updated-state holder for onEvent by equality.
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
                // The album goes through rememberUpdatedState so that the remembered footer lambda
                // below can read the latest selection without being recreated.
                val currentAlbum = RuntimeSupport.rememberUpdatedState(album, impl)
                // Children stack from the top and align to the start edge.
                val columnPolicy = ColumnLayout.columnMeasurePolicy(Arrangements.top, Alignments.start, impl, 6)
                // The compound key hash, the composition local map and the materialized modifier
                // are captured before the node starts, because the updates below write them into
                // that node.
                val keyHash = impl.compoundKeyHash
                val localMap = impl.currentCompositionLocalMap()
                val materialized = ModifierSupport.materialize(impl, modifier)
                val factory = NodeUpdaters.constructor
                // The layout node is created on first composition. Later passes reuse it and only
                // reapply the updates below.
                impl.startReusableNode()
                // inserting is true on the first pass at this position. Only then is a new node
                // built from factory; on later passes the existing node is reused.
                if (impl.inserting) {
                    impl.createNode(factory)
                } else {
                    impl.useNode()
                }
                // The node updates run in the same order on every pass: measure policy, local map,
                // key hash and modifier. The key hash write is conditional, and the other three go
                // through applyUpdate.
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
                    state, pagerState, sheetState, ColumnScopeModifiers.weighted(Modifier.INSTANCE), impl,
                    (dirty and 0xe) or 0x200
                )
                // This outer replace group encloses the keyboard state and the view effect. It
                // closes just before the footer visibility state begins.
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
                // The current Android View comes from LocalView. It is both the key and a capture
                // of the disposable effect below.
                val view = impl.consume(LocalView) as View
                impl.startReplaceGroup(596567361)
                val viewChanged = impl.changedInstance(view)
                var viewEffect = impl.rememberedValue()
                if (viewChanged || viewEffect === empty) {
                    viewEffect = ViewStateDisposable(22, view, keyboardState)
                    impl.updateRememberedValue(viewEffect)
                }
                impl.endReplaceGroup()
                // The effect is keyed on the view. A different View disposes the old effect and
                // starts a new one with the fresh view and the same keyboardState.
                Effects.disposableEffect(view, viewEffect as Function1<*, *>, impl)
                impl.endReplaceGroup()
                impl.startReplaceGroup(1877182811)
                var visibleValue = impl.rememberedValue()
                // The footer starts visible until the keyboard effect hides it.
                if (visibleValue === empty) {
                    visibleValue = RuntimeSupport.mutableStateOf(true, structural)
                    impl.updateRememberedValue(visibleValue)
                }
                // footerVisible is shared three ways: the keyboard effect receives it, the footer
                // lambda captures it, and this function reads its value to drive the animation.
                val footerVisible = visibleValue as MutableState<Any?>
                impl.endReplaceGroup()
                impl.startReplaceGroup(1877185210)
                // The keyboard lambda is rebuilt only when the keyboardState object changes. That
                // object is created once in this group, so later passes find it unchanged.
                val keyboardChanged = impl.changed(keyboardState)
                var keyboardEffect = impl.rememberedValue()
                if (keyboardChanged || keyboardEffect === empty) {
                    keyboardEffect = KeyboardEffect(keyboardState, footerVisible, null)
                    impl.updateRememberedValue(keyboardEffect)
                }
                impl.endReplaceGroup()
                // Keyed on Unit, so the effect is not restarted by recomposition.
                Effects.launchedEffect(impl, Unit, keyboardEffect as Function2<*, *, *>)
                // The footer's visibility is read once per pass and passed as the first argument
                // to the animated visibility below.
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
                // visible drives the animation. The enter transition combines the fade with a
                // spring-animated size change anchored at expandFrom, and the content is the
                // remembered SheetContent lambda.
                Visibility.animated(
                    visible, null,
                    fade.plus(Enter(TransitionParts(null, null, SizeChange(expandFrom, initialSize, spring, true), null, false, null, 59))),
                    androidx.compose.animation.b_2.d(Specs.tween(10, 0, null, 6), 14), null,
                    ComposableLambdas.remember(2108476489, SheetContent(sheetState, state, footerVisible, currentAlbum, 3), impl),
                    impl, 1600518, 18
                )
                // Closes the column node opened by startReusableNode. This function starts one
                // node and ends one.
                impl.endNode()
            }
            // The restart block receives the original changed value, not dirty, so a restarted
            // pass runs the comparisons above again from the caller's bits.
            val scope = impl.endRestartGroup()
            if (scope != null) {
                // The restart block re-invokes this function with the same arguments when only
                // this scope recomposes.
                scope.updateBlock = ContentRestart(state, modifier, changed, 0)
            }
        }

        /**
         * Shows a crossfading slot above a small seconds label in a centred column. The column is
         * built on Modifier.INSTANCE rather than on the modifier parameter.
         */
        @JvmStatic
        fun durationLabel(duration: Duration, modifier: Modifier, slot: DurationSlot, composer: Composer, changed: Int) {
            val impl = composer as ComposerImpl
            impl.startRestartGroup(809360478)
            // Modifier's bits are forced to 0x30, so modifier never decides skipping. Only
            // duration and slot are compared.
            var dirty = (if ((changed and 6) == 0) (if (impl.changed(duration)) 4 else 2) or changed else changed) or 0x30
            if ((changed and 0x180) == 0) {
                // The slot uses bits 0x380: 256 for changed and 128 for unchanged. A 0x200 bit
                // from the caller selects instance comparison.
                dirty = dirty or if (if ((changed and 0x200) == 0) impl.changed(slot) else impl.changedInstance(slot)) 256 else 128
            }
            val actualModifier: Modifier
            // Skips when duration and slot are recorded unchanged (2 and 128) plus the forced
            // modifier bits, giving 146.
            if ((dirty and 0x93) == 146 && impl.skipping) {
                impl.skipToGroupEnd()
                // On the skip path the caller's modifier is kept for the restart block; after a
                // full pass, base is stored instead.
                actualModifier = modifier
            } else {
                val base = Modifier.INSTANCE
                val horizontal = Alignments.centerHorizontally
                // Children are centred both vertically and horizontally.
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
                // The crossfade targets slot. ((dirty shr 6) and 0xe) moves slot's bits from 0x380
                // down into the crossfade's first parameter slot, so 256 (changed) becomes 4 and
                // 128 (unchanged) becomes 2.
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
                // The label uses 12 sp, the label weight and the muted text colour.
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
                // DurationRestart gets actualModifier, so after a full pass a restart passes
                // Modifier.INSTANCE instead of the original modifier.
                scope.updateBlock = DurationRestart(duration, actualModifier, slot, changed)
            }
        }

        /**
         * Draws a row holding the album title, a small gap and an arrow icon that rotates with
         * expanded. The title and the arrow share one tint.
         */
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
                // album is the second parameter, in bits 0x30. A 0x40 bit from the caller switches
                // to instance comparison, and albumSheet sets that bit when it calls.
                dirty = dirty or if (if ((changed and 0x40) == 0) impl.changed(album) else impl.changedInstance(album)) 32 else 16
            }
            if ((changed and 0x180) == 0) {
                // changedBoolean compares the primitive value: 256 marks a flip and 128 the same
                // value as before.
                dirty = dirty or if (impl.changedBoolean(expanded)) 256 else 128
            }
            // The four parameters each take three bits. Skipping needs state, album, expanded and
            // modifier all recorded unchanged (2, 16, 128, 1024 = 1170) with bit 0 clear.
            if (((if ((changed and 0xc00) == 0) dirty or (if (impl.changed(modifier)) 2048 else 1024) else dirty) and 0x493) == 1170
                && impl.skipping
            ) {
                impl.skipToGroupEnd()
            } else {
                // Row children are centred horizontally and vertically.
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
                // The title is resolved through TextResolver on each pass, so the cut below
                // applies to the resolved text rather than to album.title itself. An empty title
                // stays empty.
                val title = TextResolver.resolve(album.title, impl)
                // Titles longer than 10 characters are cut, so "Screenshots" becomes "Screenshot".
                val shortTitle = title.substring(0, Math.min(title.length, 10))
                val weight = Weight.TITLE
                Texts.text(
                    shortTitle, null, tint, TextUnits.sp(18), null, weight, null, 0L, null, null, 0L, 0, false, 1, 0,
                    null, null, impl, 199680, 3072, 122834
                )
                val base = Modifier.INSTANCE
                // A spacer separates the title text from the arrow.
                ResourceSupport.spacer(impl, androidx.compose.foundation.layout.d_2.l(base, 4f))
                val arrow = Media.painter(R.drawable.ic_arrow, impl, 0)
                val iconModifier = androidx.compose.foundation.layout.d_2.i(base, 24f)
                impl.startReplaceGroup(156014863)
                // changed compares the object returned by animateFloat, not a float read from it.
                val rotationChanged = impl.changed(rotation)
                // The rotation layer is rebuilt when the rotation state object changes.
                var layer = impl.rememberedValue()
                if (rotationChanged || layer === ComposerCompanion.empty) {
                    layer = RotationLayer(rotation, 2)
                    impl.updateRememberedValue(layer)
                }
                impl.endReplaceGroup()
                // The arrow takes the same tint as the title. Its modifier combines the size
                // modifier with the remembered rotation layer.
                Icons.icon(arrow, null, androidx.compose.ui.graphics.a_2.a(iconModifier, layer as Function1<*, *>), tint, impl, 48, 0)
                impl.endNode()
            }
            val scope = impl.endRestartGroup()
            if (scope != null) {
                scope.updateBlock = RestartLambda(state, album, expanded, modifier, changed)
            }
        }

        /**
         * Fills a top-start box with either the album sheet or the picker body, then layers the
         * overlay and an optional close button above that content.
         */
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
            // 0x13 keeps bit 0 and the low bit of each parameter's slot. The unchanged values 2
            // and 16 survive the mask, while the changed values 4 and 32 do not.
            if ((dirty and 0x13) == 18 && impl.skipping) {
                impl.skipToGroupEnd()
            } else {
                // onEvent is wrapped as updated state so that the start effect and the close click
                // both read the latest callback.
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
                val base = Modifier.INSTANCE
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
                // access is read once, so the branch below and the overlay condition use the same
                // value within a pass.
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
                // The close button's slots sit inside their own replace group. They appear or
                // disappear as one block when closeVisible flips, without shifting the slots that
                // follow.
                impl.startReplaceGroup(1744878851)
                // The close button exists only while closeVisible is true. It sits at the top
                // start, padded past the system bars.
                if (state.closeVisible) {
                    val closeIcon = Media.painter(R.drawable.ic_close, impl, 0)
                    val tint = Colors.background
                    val padded = androidx.compose.foundation.layout.a_2.j(ModifierSupport.systemBarsPadding(base), 8f)
                    impl.startReplaceGroup(1744889717)
                    val remembered = impl.rememberedValue()
                    // The interaction source is taken from the slot when one is present; on the
                    // first pass ComposeSupport.newInteractionSource creates it.
                    val interactionSource = (if (remembered === empty) ComposeSupport.newInteractionSource(impl) else remembered) as InteractionSource
                    impl.endReplaceGroup()
                    val indication = Ripples.ripple(16f, 5, 0L)
                    impl.startReplaceGroup(1744893635)
                    val closeChanged = impl.changed(onEvent)
                    var onClose = impl.rememberedValue()
                    if (closeChanged || onClose === empty) {
                        // The close click wraps the onEvent holder and is rebuilt only when that
                        // holder object changes.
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

        /**
         * Entry composable. It launches the EventCollector lambda keyed on events and the effect
         * handler, installs a back handler, and renders the content screen or nothing while
         * loading. Its state type is MediaPickerUiState rather than MediaPickerContent.
         */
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
                // events is the third parameter, in bits 0x380; 0x200 selects instance comparison.
                dirty = dirty or if (if ((changed and 0x200) == 0) impl.changed(events) else impl.changedInstance(events)) 256 else 128
            }
            // 0x93 keeps bit 0 and the low bits of the three slots. Skipping therefore needs state
            // 2, modifier 16 and events 128 (2 + 16 + 128 = 146).
            if ((dirty and 0x93) == 146 && impl.skipping) {
                impl.skipToGroupEnd()
            } else {
                // The defaults group evaluates no default expressions here. When bit 0 of changed
                // is set and the defaults are still valid, its content is skipped.
                impl.startDefaults()
                if ((changed and 1) != 0 && !impl.getDefaultsInvalid()) {
                    impl.skipToGroupEnd()
                }
                impl.endDefaults()
                val onEvent = RuntimeSupport.rememberUpdatedState(state.eventSink(), impl)
                // The effect handler and the navigator come from composition locals. Both are
                // captured by the collector lambda, but only the effect handler is also a key of
                // its effect.
                val effectHandler = impl.consume(EffectHandlerLocal.local) as EffectHandler
                val navigator = impl.consume(NavigatorLocal.local) as Navigator
                // In the check below, events bits of 0x200 (uncertain, instance mode) give 0x200
                // xor 0x180 = 896 > 256, so events is compared by instance. 0x80 (unchanged) gives
                // 256 and 0x100 (changed) gives 128, so neither compares. The 0x100 case rebuilds
                // through the == 256 test instead.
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
                // The back action is rebuilt only when the onEvent holder changes. A new event
                // sink alone updates the holder's value, and the existing action reads it.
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
                // PickerRestart gets the original changed value, so a restarted pass repeats every
                // comparison for state, modifier and events.
                scope.updateBlock = PickerRestart(state, modifier, events, changed, 0)
            }
        }

        /**
         * Renders a column with the count text, then a full-width row holding the FooterRow
         * content and the Next button. The button shows loading and is enabled by the selection.
         */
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
                // Density comes from the composition local and is the key that rebuilds the size
                // callback below.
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
                // Both counts go through rememberUpdatedState, and their values are read right
                // away below, so the text uses this pass's numbers.
                val maxCount = RuntimeSupport.rememberUpdatedState(summary.config.maxCount, impl)
                val items = summary.items
                val selectedCount = RuntimeSupport.rememberUpdatedState(items.size, impl)
                impl.startReplaceGroup(677000392)
                val noWidth = 0f
                val base = Modifier.INSTANCE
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
                // items is also kept as a Collection, so the button's emptiness check reads the
                // same list the count came from.
                val collection: Collection<*> = items
                Texts.text(
                    countText, null, color, fontSize, null, weight, null, 0L, null, alignment, 0L, 0, false, 0, 0,
                    null, null, impl, 199680, 0, 130514
                )
                impl.startReplaceGroup(677000392)
                LayoutUtils.verticalSpacer(base, noWidth, 8f, impl, false)
                // The row spans the full width of the column, lays its children from the start,
                // and aligns them to the top.
                val rowModifier = base.fillMaxWidth(1f)
                val rowPolicy = RowLayout.rowMeasurePolicy(Arrangements.start, Alignments.top, impl, 0)
                val rowKeyHash = impl.compoundKeyHash
                val rowLocalMap = impl.currentCompositionLocalMap()
                val rowMaterialized = ModifierSupport.materialize(impl, rowModifier)
                // This second node is a child of the column. It reuses the same factory and
                // updaters and is closed by the first of the two endNode calls at the end.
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
                // FooterRow's content is composed with OverscrollLocal set to null, so code inside
                // it that reads OverscrollLocal sees null.
                RuntimeSupport.provideLocal(
                    OverscrollLocal.local.provides(null),
                    ComposableLambdas.remember(-2016559827, FooterRow(summary, 4), impl), impl, 56
                )
                val nextLabel = ResourceSupport.string(R.string.next, impl)
                val buttonStyle = ButtonStyle.PRIMARY
                // The button text style starts from Typography.body with 16 sp and Weight(590).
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
                    // 0x1c00 masks onNext's three bits. A value of 2048 rebuilds the wrapper,
                    // while 1024 keeps the stored one.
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
                // The first endNode closes the row and the second closes the column, matching the
                // two startReusableNode calls in reverse order.
                impl.endNode()
                impl.endNode()
            }
            val scope = impl.endRestartGroup()
            if (scope != null) {
                // The restart block keeps summary, modifier, loading and onNext as they were
                // passed, plus the original changed value.
                scope.updateBlock = RestartLambda(summary, modifier, loading, onNext, changed, 8)
            }
        }

        /**
         * Wraps a horizontal pager around the given pager state and modifier. Each page is the
         * remembered PageSlot lambda holding state and sheetState.
         */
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
                // pagerState is compared by equality only, with no instance option.
                dirty = dirty or if (impl.changed(pagerState)) 32 else 16
            }
            if ((changed and 0x180) == 0) {
                // sheetState uses bits 0x380. mediaPickerBody passes 0x200, so in that call the
                // comparison is by instance.
                dirty = dirty or if (if ((changed and 0x200) == 0) impl.changed(sheetState) else impl.changedInstance(sheetState)) 256 else 128
            }
            if ((changed and 0xc00) == 0) {
                dirty = dirty or if (impl.changed(modifier)) 2048 else 1024
            }
            // Skip mask for four parameters: state 2, pagerState 16, sheetState 128 and modifier
            // 1024, for a total of 1170 with bit 0 clear.
            if ((dirty and 0x493) == 1170 && impl.skipping) {
                impl.skipToGroupEnd()
            } else {
                // FillPageSize.INSTANCE is a shared object, so the same page-size value reaches
                // the pager on every pass.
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
                // PagerRestart captures all four parameters plus the original changed value.
                scope.updateBlock = PagerRestart(state, pagerState, sheetState, modifier, changed, 11)
            }
        }

        /**
         * Shows the album list under system-bar padding with a fixed-height header at the bottom.
         * Tapping the header toggles the sheet through a remembered lambda.
         */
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
                // access uses bits 0x30, and 0x40 selects instance comparison. mediaPickerScreen
                // passes only state's bits, so access is compared here.
                dirty = dirty or if (if ((changed and 0x40) == 0) impl.changed(access) else impl.changedInstance(access)) 32 else 16
            }
            if ((dirty and 0x13) == 18 && impl.skipping) {
                impl.skipToGroupEnd()
            } else {
                RuntimeSupport.rememberUpdatedState(state.onEvent, impl)
                val sheetState = androidx.compose.material.a_2.c(true, impl, 3078, 6)
                val remembered = impl.rememberedValue()
                val empty = ComposerCompanion.empty
                // The coroutine scope is taken from the slot when one is present. On the first
                // pass it is created from EmptyCoroutineContext, and the ScopeHolder cast then
                // reads its scope.
                val coroutineScope = ((if (remembered === empty) {
                    b0_2.d(Effects.createCoroutineScope(EmptyCoroutineContext, impl), impl)
                } else {
                    remembered
                }) as ScopeHolder).scope
                val selection = state.albumSelection
                // Same fallback as in mediaPickerBody: a selection that is not a SelectedAlbum
                // shows Album.ALL.
                val album = if (selection is SelectedAlbum) selection.entry.second as Album else Album.ALL
                val allAlbums = Album.ALL
                val currentAlbum = RuntimeSupport.rememberUpdatedState(album, impl)
                // expanded is true only while the sheet's current anchored value is Expanded.
                val expanded = (sheetState.anchored.currentValue.value as SheetValue) == SheetValue.Expanded
                val base = Modifier.INSTANCE
                // The box is padded past the system bars, so both the list and the bottom header
                // sit inside that padding.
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
                // access.loading is passed to the album list together with the selection and the
                // sheet state.
                val loading = access.loading
                kotlin.jvm.internal.q_2.i(state.albumSelection, listModifier, null, sheetState, loading, impl, 4096, 4)
                // The header shows the album read back from the updated state, which holds this
                // pass's album.
                val shownAlbum = currentAlbum.value as Album
                val headerModifier = boxScope.a(
                    androidx.compose.foundation.a_2.b(
                        androidx.compose.foundation.layout.d_2.d(base.fillMaxWidth(1f), headerHeight),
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
                // albumHeader gets state's bits plus 0x40, which makes it compare the album by
                // instance. Its expanded and modifier bits are left at zero, so it compares those
                // itself.
                albumHeader(
                    state, shownAlbum, expanded, ClickModifiers.noRippleClickable(headerModifier, true, onToggle as Function0<*>),
                    impl, (dirty and 0xe) or 0x40
                )
                impl.endNode()
            }
            val scope = impl.endRestartGroup()
            if (scope != null) {
                // AlbumSheetRestart receives state, the original changed value, and access as its
                // last argument.
                scope.updateBlock = AlbumSheetRestart(state, changed, 24, access)
            }
        }

        @JvmStatic
        fun backgroundOverlay(modifier: Modifier, composer: Composer, changed: Int) {
            var currentModifier = modifier
            val impl = composer as ComposerImpl
            // With changed 0, (0 or 6) and 3 gives 2, so the pass can skip; with changed 1 the
            // result is 3 and the spacer is composed again. The or 6 always sets bit 1.
            impl.startRestartGroup(-2073609561)
            // Only bits 0 and 1 of changed decide skipping. The incoming modifier is not compared,
            // since it is replaced below.
            if (((changed or 6) and 3) == 2 && impl.skipping) {
                impl.skipToGroupEnd()
            } else {
                // On a full pass the modifier is replaced by Modifier.INSTANCE, which is also what
                // the restart block then receives.
                currentModifier = Modifier.INSTANCE
                // The spacer fills the available size and draws with the remembered draw block.
                val fill = Modifier.fillMaxSize()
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
                // On the skip path the incoming modifier is passed on; after a full pass it is
                // Modifier.INSTANCE.
                scope.updateBlock = OverlayRestart(changed, 13, currentModifier)
            }
        }

        /**
         * Composes a surface whose content is the remembered SheetBody lambda. That lambda
         * captures state, the updated onEvent holder, sheetState, album and a remembered coroutine
         * scope.
         */
        @JvmStatic
        fun albumSheetContent(sheetState: SheetState, state: MediaPickerContent, album: Album, composer: Composer, changed: Int) {
            val impl = composer as ComposerImpl
            impl.startRestartGroup(333822014)
            var dirty: Int
            if ((changed and 6) == 0) {
                // sheetState is the first parameter here, in bits 0x6, and 0x8 selects instance
                // comparison.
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
                // Same scope pattern as in albumSheet: the slot's holder is reused, and a new
                // scope is created only on the first pass.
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
                // SheetContentRestart gets the three parameters and the original changed value.
                scope.updateBlock = SheetContentRestart(sheetState, state, album, changed, 29)
            }
        }

        /**
         * Entered is delivered before moved, so the target sees the entry before the first move.
         */
        @JvmStatic
        fun registerClient(target: TargetNode, event: TargetEvent) {
            // The same event object is passed to both calls.
            target.onEntered(event)
            target.onMoved(event)
        }

        /**
         * The message is built with String.format before fine is called, so the formatting runs
         * even when FINE is disabled. %-22s pads shorter messages with spaces but does not cut
         * longer ones, so a 30-character message prints in full and pushes the colon right.
         */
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
    }
}
