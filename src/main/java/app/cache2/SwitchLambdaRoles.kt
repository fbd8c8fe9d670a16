/*
 * Implements many small callbacks as one function type: [kind] picks a branch of invoke, [first]
 * and [second] carry the values that branch captured, and arg is cast to the type the branch
 * expects. Most branches return Unit and act on their side effect: they fill Compose lazy lists
 * and grids, constrain the editor's motion-scene layouts, launch jobs in a captured
 * CoroutineScope, or complete a pending request. Several branches write their result into a
 * Ref.ObjectRef held in first or second rather than returning it. Kind 18 builds a kind-19
 * instance for its surface constraint.
 */
package app.cache2

// The kinds of SwitchLambda whose types are not built (README). SwitchLambda.kt keeps kinds 1 (the tap hit test),
// 3 (the onboarding answers under their question), 9 (a map entry's key/value descriptor), 12 (the templates'
// immutable list), 14 (MapKeyComparator's key index) and 26 (the reels maker's selection callback).

import T.i0_2
import T0.B_2
import T6.B1
import android.graphics.Bitmap
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.grid.LazyGridScope
import androidx.compose.foundation.text.KeyboardActionScope
import androidx.compose.runtime.DisposableEffectScope
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.text.input.ImeAction
import app.analytics.events2.Analytics
import app.analytics.events2.BackgroundRemoved
import app.analytics.events2.MediaAdded
import app.analytics.events2.MediaContext
import app.analytics.events2.MediaType
import app.background.RemoveBackgroundAction
import app.bounds.ElementBounds
import app.catalog.Category
import app.categories.CategorySelectJob
import app.conditions.ConditionTarget
import app.constraints.FixedConstraint
import app.editor.RemoveBackgroundEvent
import app.editor.RemoveBackgroundRequested
import app.editor.layout.AspectSurfaceSpec
import app.editor.layout.GuidelineConstraint
import app.editor.layout.GuidelineSurfaceSpec
import app.editor.layout.PanelGuidelineConstraint
import app.editor.layout.PanelSurfaceSpec
import app.editor.layout.RefConstraint
import app.editor.layout.RefPairConstraint
import app.editor.layout.SceneSpec
import app.effects.ListenerDisposer
import app.entries.KeyedEntries
import app.entrydefaults.EmptyEntries
import app.entrylists.EntryListChecks
import app.events.ChannelSendJob
import app.events.EventDispatcher
import app.functional.None
import app.functional.OptionSupport
import app.functional.Some
import app.gallery.MediaPickRequest
import app.gallery.PendingMediaPick
import app.geometry.Box3
import app.hittest.ElementAndView
import app.items.ItemTypeLambda
import app.keys.EntryKey
import app.layout.EditorRefs
import app.listeners.Listener
import app.listeners.ListenerHost
import app.background.picker.ListItemContent
import app.lookup.SceneLookup
import app.math.Vector2
import app.math.Vector3
import app.mediapick.PickedMedia
import app.picker.PickerItemContent
import app.picker.PickerSelectionJob
import app.polygon.PolygonHitTest
import app.previews.PreviewItem
import app.queue.QueuedEvent
import app.raise.ErrorRaiser
import app.scene.ElementKey
import app.scene.Scene
import app.scene.SceneElement
import app.sections.GridSection
import app.selection.SelectedItem
import app.sorting.SortKeySelector
import app.sources.PhotoSource
import app.sources.VideoSource
import app.surfaces.SceneConstraint
import app.theme.EditorColors
import app.thumbnails.ThumbnailItemContent
import app.trackerrors.MissingTrack
import app.tracklookup.TrackFinder
import app.tracks.TrackSelection
import app.ui.IndexedListLambda
import app.ui.IntStates
import app.ui.PageContentLambda
import app.viewport.ViewState
import b0.c_2
import com.google.android.gms.internal.measurement.O1_2
import app.barcode.S_2
import app.barcode.g_2
import app.barcode.h_2
import app.barcode.i_2
import app.barcode.l_2
import app.barcode.u_2
import app.barcode.v_2
import java.util.UUID
import java.util.concurrent.CompletableFuture
import k0.p_2
import kotlin.jvm.internal.Ref
import kotlin.math.roundToInt
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.PersistentList
import kotlinx.collections.immutable.PersistentMap
import kotlinx.collections.immutable.persistentHashMapOf
import kotlinx.collections.immutable.persistentListOf
import kotlinx.collections.immutable.toImmutableList
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.future.b_2
import kotlinx.coroutines.launch
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.ClassSerialDescriptorBuilder

/**
 * A single-argument function whose behaviour is selected by [kind];
 * [first] and [second] are the values captured for that behaviour.
 */
class SwitchLambda(
    val kind: Int,
    val first: Any?,
    val second: Any?,
) : (Any?) -> Any? {

    /**
     * Any kind not matched below falls through to the media-pick branch at the end, which casts
     * first to MediaPickRequest.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(arg: Any?): Any? {
        return when (kind) {
            // Kind 0 returns whether the matcher in first accepts the condition for the target in
            // second.
            0 -> {
                val condition = arg as Condition
                (first as ConditionMatcher).matches(second as ConditionTarget, condition)
            }
            // Kind 2 writes the value stored under the UUID in first into the ref in second. When
            // ofNullable gives None, that None is returned. A Some is replaced by Some of the map
            // without that key; remove on a persistent map returns a new map and leaves arg
            // untouched.
            2 -> {
                val map = arg as PersistentMap<UUID, Any?>
                val id = first as UUID
                val current = map[id]
                (second as Ref.ObjectRef<Any?>).element = current
                var result: Any? = OptionSupport.ofNullable(current)
                if (result !is None) {
                    if (result !is Some<*>) {
                        throw NoWhenBranchMatchedException()
                    }
                    result = Some(map.remove(id))
                }
                result
            }
            // Kind 4 builds the disposer for the listener in second on the host in first, inside
            // the effect scope.
            4 -> {
                val scope = arg as DisposableEffectScope
                ListenerDisposer(first as ListenerHost, second as Listener, scope)
            }
            // Kind 5 receives the completion cause, which is null when there is none, and forwards
            // it with the future in first and the deferred in second.
            5 -> {
                val cause = arg as Throwable?
                kotlinx.coroutines.future.b(first as CompletableFuture<Any?>, second as Deferred<Any?>, cause)
            }
            // Kind 6 stores the selection's first track in the ref in first and adds it to the
            // selection; when no track is found, the raiser in second is given MissingTrack first.
            6 -> {
                val selection = arg as TrackSelection
                val track = TrackFinder.first(selection)
                if (track == null) {
                    (second as ErrorRaiser<MissingTrack>).raise(MissingTrack)
                }
                (first as Ref.ObjectRef<Any?>).element = track
                selection.add(track)
                Unit
            }
            // Kind 7 works like kind 6, but a missing track throws IllegalStateException, and the
            // found track is also copied into the ref in second.
            7 -> {
                val selection = arg as TrackSelection
                val track = TrackFinder.first(selection)
                if (track == null) {
                    throw IllegalStateException("No audio track")
                }
                val trackRef = first as Ref.ObjectRef<Any?>
                trackRef.element = track
                selection.add(track)
                (second as Ref.ObjectRef<Any?>).element = trackRef.element
                Unit
            }
            // Kind 8 handles the keyboard action; first may be null, and in that case only the
            // call on second and the default Done action run.
            8 -> {
                val scope = arg as KeyboardActionScope
                val keyboard = first as B_2?
                if (keyboard != null) {
                    keyboard.a.e()
                }
                (second as p_2).c()
                scope.defaultKeyboardAction(ImeAction.Done)
                Unit
            }
            // Kind 10 attaches a bitmap to the preview: an item without a key gets the bitmap in
            // first, and a keyed item gets the one the map in second holds for its key, which is
            // null when the key is absent.
            10 -> {
                val item = arg as PreviewItem
                val key = item.key
                if (key == null) {
                    PreviewItem.withBitmap(item, first as Bitmap?)
                } else {
                    PreviewItem.withBitmap(item, (second as Map<*, *>)[key] as Bitmap?)
                }
            }
            // Kind 11 passes every event to the callback in first, wrapped in
            // RemoveBackgroundAction; only RemoveBackgroundRequested is also tracked as
            // BackgroundRemoved with the analytics in second.
            11 -> {
                val event = arg as RemoveBackgroundEvent
                (first as (Any?) -> Any?).invoke(RemoveBackgroundAction(event))
                if (event == RemoveBackgroundRequested) {
                    (second as Analytics).track(BackgroundRemoved)
                }
                Unit
            }
            // Kind 13 adds one lazy-list item per entry of the list in first, typed by an
            // IndexedListLambda of kind 9 and drawn by ListItemContent with the handler in second.
            // No key is given, so items are keyed by position.
            13 -> {
                val scope = arg as LazyListScope
                val list = first as PersistentList<*>
                val size = list.size
                val contentType = IndexedListLambda(9, list)
                val onItem = second as (Any?) -> Any?
                val content = ListItemContent(list, onItem, 2)
                scope.items(size, null, contentType, c_2(true, -632812321, content))
                Unit
            }
            // Kind 15 reads the current list from a State held on first, so the item count is the
            // one present when this runs; the grid items get neither a key nor a span.
            15 -> {
                val scope = arg as LazyGridScope
                val items = ((first as O1_2).M as State<*>).value as ImmutableList<*>
                val size = items.size
                val contentType = ItemTypeLambda(4, items)
                val onItem = second as (Any?) -> Any?
                val content = PickerItemContent(items, onItem, 0)
                scope.items(size, null, null, contentType, c_2(true, 699646206, content))
                Unit
            }
            // Kind 16 launches PickerSelectionJob for the selected item in the scope in first and
            // returns without waiting; the job gets the mutable state in second.
            16 -> {
                val selected = arg as SelectedItem
                val job = PickerSelectionJob(selected, second as MutableState<*>)
                (first as CoroutineScope).launch(block = job)
                Unit
            }
            // Kind 17 builds the full motion-scene layout: the five scene ids and three tool ids
            // are made into references through the id scope in first, and each reference is then
            // constrained in the layout scope arg. The spec in second places the surface between
            // the toolbar and the bottom bar.
            17 -> {
                val scope: l_2 = arg as u_2
                val ids = arrayOf<Any?>(
                    "MOTION_SCENE_SURFACE", "MOTION_SCENE_TOOLBAR", "MOTION_SCENE_BOTTOM_BAR",
                    "MOTION_SCENE_EDIT_ICON", "MOTION_SCENE_EDITOR_OVERLAYS",
                )
                val idScope = first as S_2
                val sceneIds = ids.copyOf(5)
                val refs = B1(idScope, sceneIds)
                val surface = refs.q()
                val toolbar = refs.r()
                val bottomBar = refs.s()
                val editIcon = refs.t()
                val overlaysId = if (4 <= sceneIds.lastIndex) sceneIds[4] else S_2.a(idScope)
                val overlays = h_2(overlaysId)
                val toolIds = arrayOf<Any?>(
                    "MOTION_SCENE_TOOLS_MENU",
                    "MOTION_SCENE_TOOLS_INSTRUMENT", "MOTION_SCENE_TOOLS_OVERLAY",
                ).copyOf(3)
                val toolsMenuId = if (toolIds.lastIndex >= 0) toolIds[0] else S_2.a(idScope)
                val toolsMenu = h_2(toolsMenuId)
                val toolsInstrumentId = if (1 <= toolIds.lastIndex) toolIds[1] else S_2.a(idScope)
                val toolsInstrument = h_2(toolsInstrumentId)
                val toolsOverlayId = if (2 <= toolIds.lastIndex) toolIds[2] else S_2.a(idScope)
                val toolsOverlay = h_2(toolsOverlayId)
                val spec = second as SceneSpec
                scope.c(surface, SceneConstraint(toolbar, bottomBar, spec, 3))
                scope.c(overlays, RefPairConstraint(toolbar, bottomBar, 1))
                val toolbarReference = scope.b(toolbar)
                val constrain = g_2(toolbar.c, toolbarReference)
                val parent = constrain.c
                i_2.a(constrain.e, parent.e, 0.0f, 6)
                i_2.b(constrain.d, parent.d, 0.0f, 6)
                i_2.b(constrain.f, parent.f, 0.0f, 6)
                scope.c(bottomBar, FixedConstraint(14))
                scope.c(editIcon, RefConstraint(surface, 1))
                scope.c(toolsMenu, RefConstraint(toolsInstrument, 2))
                scope.c(toolsInstrument, FixedConstraint(15))
                scope.c(toolsOverlay, RefPairConstraint(toolsInstrument, toolsMenu, 0))
                Unit
            }
            // Kind 18 lays out an aspect-ratio surface; the surface's constraints come from a
            // kind-19 SwitchLambda that holds the toolbar and the spec.
            18 -> {
                val scope: l_2 = arg as u_2
                val refs = EditorRefs.create(first as S_2)
                val surface = refs.q()
                val toolbar = refs.r()
                val bottomBar = refs.s()
                val editIcon = refs.t()
                val spec = second as AspectSurfaceSpec
                scope.c(surface, SwitchLambda(19, toolbar, spec))
                scope.c(editIcon, RefConstraint(toolbar, 3))
                scope.c(toolbar, FixedConstraint(19))
                scope.c(bottomBar, FixedConstraint(20))
                Unit
            }
            // Kind 19 receives the surface's constrain block. It applies the spec's margin on both
            // sides and builds the ratio string by joining the width and height ratios with a
            // colon, then passes that string and "spread".
            19 -> {
                val constrain = arg as g_2
                val parent = constrain.c
                i_2.a(constrain.e, parent.e, 0.0f, 6)
                val toolbar = first as h_2
                i_2.a(constrain.g, toolbar.e, 8f, 4)
                val spec = second as AspectSurfaceSpec
                i_2.b(constrain.d, parent.d, spec.margin, 4)
                i_2.b(constrain.f, parent.f, spec.margin, 4)
                val ratio = "${spec.widthRatio}:${spec.heightRatio}"
                constrain.c(v_2(null, ratio))
                constrain.a(v_2(null, "spread"))
                Unit
            }
            // Kind 20 hangs the surface and the edit icon off a guideline created at 194 in the
            // scope, using GuidelineConstraint roles 0 and 1.
            20 -> {
                val scope: l_2 = arg as u_2
                val refs = EditorRefs.create(first as S_2)
                val surface = refs.q()
                val toolbar = refs.r()
                val bottomBar = refs.s()
                val editIcon = refs.t()
                val guideline = scope.d(194)
                val spec = second as GuidelineSurfaceSpec
                scope.c(surface, GuidelineConstraint(guideline, spec, 0))
                scope.c(editIcon, GuidelineConstraint(guideline, spec, 1))
                scope.c(toolbar, FixedConstraint(17))
                scope.c(bottomBar, FixedConstraint(18))
                Unit
            }
            // Kind 21 works like kind 20, but the guideline sits at 104 plus the panel's height,
            // so a 200 panel gives 304 and the surface follows the panel.
            21 -> {
                val scope: l_2 = arg as u_2
                val refs = EditorRefs.create(first as S_2)
                val surface = refs.q()
                val toolbar = refs.r()
                val bottomBar = refs.s()
                val editIcon = refs.t()
                val spec = second as PanelSurfaceSpec
                val guideline = scope.d(104 + spec.panel.height)
                scope.c(surface, PanelGuidelineConstraint(guideline, spec, 1))
                scope.c(editIcon, PanelGuidelineConstraint(guideline, spec, 0))
                scope.c(toolbar, FixedConstraint(16))
                scope.c(bottomBar, b_2(spec, 18))
                Unit
            }
            // Kind 22 draws the path in first with the outline color, then the path in second over
            // it with the second color, passing the same remaining arguments to both calls.
            22 -> {
                val drawScope = arg as o0.e_2
                val outlineColor = EditorColors.outline
                o0.e_2.x0(drawScope, first as androidx.compose.ui.graphics.AndroidPath, outlineColor, null, 60)
                val fillColor = m0.u_2.e
                o0.e_2.x0(drawScope, second as androidx.compose.ui.graphics.AndroidPath, fillColor, null, 60)
                Unit
            }
            // Kind 23 rounds the drag value to the nearest int, adds it to the state in second and
            // clamps the sum to the range in first. For example, current 2 with a value of 1.6 on
            // the range 0..3 gives 4, which is clamped to 3.
            23 -> {
                val value = arg as Float
                val state = second as MutableState<Int>
                val current = IntStates.valueOf(state)
                state.value = (value.roundToInt() + current).coerceIn(first as IntRange)
                Unit
            }
            // Kind 24 compares the key that the selector in first picks from arg against the value
            // in second, with the usual compareTo sign.
            24 -> (first as SortKeySelector).select(arg).compareTo(second as Comparable<Any?>)
            // Kind 25 works like kind 13, but uses an IndexedListLambda of kind 12 and thumbnail
            // content that shares the state in second.
            25 -> {
                val scope = arg as LazyListScope
                val list = first as ImmutableList<*>
                val size = list.size
                val contentType = IndexedListLambda(12, list)
                val state = second as i0_2
                val content = ThumbnailItemContent(list, state, 0)
                scope.items(size, null, contentType, c_2(true, -1091073711, content))
                Unit
            }
            // Kind 27 launches CategorySelectJob for the tapped category in the scope in first,
            // with the callback in second.
            27 -> {
                val category = arg as Category
                val onCategory = second as (Any?) -> Any?
                val job = CategorySelectJob(onCategory, category)
                (first as CoroutineScope).launch(block = job)
                Unit
            }
            // Kind 28 adds one grid item per entry of the section in first, with the content type
            // D.v_2.M and page content that calls second.
            28 -> {
                val scope = arg as LazyGridScope
                val section = first as GridSection
                val size = section.items.size
                val onItem = second as (Any?) -> Any?
                val content = PageContentLambda(3, section, onItem)
                val itemContent = c_2(true, -1984926999, content)
                scope.items(size, null, null, D.v_2.M, itemContent)
                Unit
            }
            else -> {
                // A null pick means nothing was chosen, and the pending request is completed with
                // null. Otherwise the pick is tracked in analytics and the request is completed
                // with a PhotoSource or a VideoSource; photos are logged with duration 0 and
                // videos with their own durationMs.
                val picked = arg as PickedMedia?
                val request = first as MediaPickRequest
                if (picked == null) {
                    (request as PendingMediaPick).result.complete(null)
                } else {
                    val analytics = second as Analytics
                    val uri = picked.uri
                    val isVideo = picked.isVideo
                    if (!isVideo) {
                        analytics.track(MediaAdded(MediaContext.Placeholder, listOf(MediaType.Photo), 0L))
                        (request as PendingMediaPick).result.complete(PhotoSource(uri))
                    } else if (isVideo) {
                        analytics.track(MediaAdded(MediaContext.Placeholder, listOf(MediaType.Video), picked.durationMs))
                        (request as PendingMediaPick).result.complete(VideoSource(uri))
                    }
                }
                Unit
            }
        }
    }
}
