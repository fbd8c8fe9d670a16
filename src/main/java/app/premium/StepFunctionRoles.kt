/*
 * A callable whose `mode` chooses one of several bodies, with four untyped fields whose meaning
 * changes per mode. Mode 0 switches the chosen subscription offer between its trial and non-trial
 * forms when a toggle flips. Mode 3 puts a value into an immutable map and reports, through `Ref`
 * holders, the old value and whether the map grew. Modes 4 and 7 fill lazy grid and list scopes;
 * mode 5 sets sounds on or off; every other mode handles a text font event. Every mode returns
 * `Unit` except 3, which returns the new map wrapped in `UpdatedMap`.
 */
package app.premium

import android.content.Context
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.staggeredgrid.LazyStaggeredGridScope
import androidx.compose.runtime.MutableState
import androidx.paging.compose.LazyPagingItems
import androidx.paging.compose.itemContentType
import androidx.paging.compose.itemKey
import app.analytics.events2.Analytics
import app.analytics.AnalyticsEvent
import app.asset.AssetEntry
import app.asset.AssetManager2
import app.asset.LoadState
import app.asset3.AssetConfig
import app.asset3.AssetRef
import app.asset3.TypedUuid
import app.asset3.UuidId
import app.asset3.WeakHandle
import subscription.SubscriptionOffer
import app.collections.GridItems
import app.collections.ImmutableValueMap
import app.collections.RowItems
import export.ImageDescription
import ecs.commands.EntityCommander
import app.functional.Entity
import app.ecs.filter.ComponentFilter
import app.ecs.lookup.queryComponent
import app.flow.SystemDispatch
import app.ecs.World
import app.editor.SoundEnabled
import app.editor3.EditorRepository
import app.entities.forEachEntity
import app.entities.onMissingChildren
import export.ExportDescription
import app.fill.event.TextFont
import app.fonts.TextFontEvent
import app.grid.GridItemContent
import app.hierarchy.childEntities
import app.paywall.SubscriptionSelected
import app.refs.toAssetHandle
import app.refs.toAssetId
import app.row.LeadingRowItem
import app.rowitem.RowItemContent
import app.selection.SelectionState
import app.state.UpdatedMap
import app.templates.PreviewExporter
import app.text2.TextFontChange
import transform.GlobalTransform
import transform.TransformComponent
import tree.Children
import app.types.AssetType
import app.ui.ItemActions
import app.uri.AssetUri
import java.lang.ref.WeakReference
import java.util.UUID
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CompletableJob
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import org.joml.Matrix4f

// The modes of the merged StepFunction that are not built (README); mode 1 (an asset manager's session entry) and mode
// 2 (the hierarchy's transform) are built in StepFunction.kt.
/* Several lambda bodies share this class; [mode] selects which one runs. */
class StepFunction(val callback: Any?, val target: Any?, val state: Any?, val extra: Any?, val mode: Int) : (Any?) -> Any? {
    /**
     * Mode 0's constructor reorders its arguments: `onSelected` goes to `target`, the selection to
     * `state` and the offers list to `extra`.
     */
    constructor(callback: (Any?) -> Any?, selection: SelectionState, offers: java.util.ArrayList<*>, onSelected: (Any?) -> Any?) : this(callback, onSelected, selection, offers, 0)

    @Suppress("UNCHECKED_CAST")
    override fun invoke(input: Any?): Any? = when (mode) {
        // The toggle is first passed to `callback`. When off, the first non-trial offer in the
        // selection whose type equals the chosen offer's `trialBaseType` is selected. When on, the
        // first offer in the list whose `trialBaseType` equals the chosen offer's type is
        // selected. If nothing matches, no selection event is sent.
        0 -> {
            val b = input as Boolean
            (callback as (Any?) -> Any?).invoke(b)
            val s = state as SelectionState
            val cb = target as (Any?) -> Any?
            if (!b) {
                val t = s.filter { !(it as SubscriptionOffer).isTrial }
                    .firstOrNull { (it as SubscriptionOffer).type == (s.chosen as SubscriptionOffer).trialBaseType } as SubscriptionOffer?
                if (t != null) { cb(SubscriptionSelected(t)) }
            } else {
                val m = (extra as java.util.ArrayList<*>)
                    .firstOrNull { (it as SubscriptionOffer).trialBaseType == (s.chosen as SubscriptionOffer).type } as SubscriptionOffer?
                if (m != null) { cb(SubscriptionSelected(m)) }
            }
            Unit
        }
        // The value previously under the key goes into `callback`'s ref before `state` is put.
        // `extra`'s flag is true only when the size changed, so it is true for a new key and false
        // for a replaced one.
        3 -> {
            val list = input as ImmutableValueMap
            val size = list.size
            val keyTarget = target as UUID
            (callback as Ref.ObjectRef<Any?>).element = list[keyTarget]
            val updated = list.put(keyTarget, state)
            (extra as Ref.BooleanRef).element = size != updated.size
            UpdatedMap(updated)
        }
        // One grid item per paging item, keyed by the item's `hashCode` and typed by its class,
        // with no span given.
        4 -> {
            val scope = input as LazyStaggeredGridScope
            val pagingItems = target as LazyPagingItems<Any>
            val span: Int = pagingItems.itemCount
            val actions = extra as ItemActions
            val onClick = callback as (Any?) -> Any?
            val shapes = state as GridItems
            scope.items(
                count = span,
                key = pagingItems.itemKey { it.hashCode() },
                contentType = pagingItems.itemContentType { it::class },
                span = null,
            ) { index -> GridItemContent(pagingItems, shapes, actions, onClick, index) }
            Unit
        }
        // The new setting reaches the UI callback first; it is persisted in a coroutine launched
        // on `target`'s scope without waiting, then tracked in analytics.
        5 -> {
            val bad = input as Boolean
            (callback as (Any?) -> Any?).invoke(SoundEnabled(bad))
            val wrap = extra as EditorRepository
            (target as CoroutineScope).launch { wrap.setSoundsEnabled(bad) }
            (state as Analytics).track(AnalyticsEvent(bad))
            Unit
        }
        // A leading item (`state`'s action and `extra`'s state) comes before one item per row,
        // whose content type is the row's class; rows get no key.
        7 -> {
            val listScope = input as LazyListScope
            val p = state as () -> Unit
            val persists = extra as MutableState<Any?>
            listScope.item { LeadingRowItem(p, persists) }
            val items = target as RowItems
            val c: Int = items.size
            val inner = callback as (Any?) -> Any?
            listScope.items(c, null, { index -> items.get(index)::class }) { index -> RowItemContent(items, inner, persists, index) }
            Unit
        }
        else -> {
            // Every mode not matched above lands here: the font change and a `TextFont` event go
            // to the two callbacks, then `extra` receives the raw event inside a coroutine
            // launched on `state`'s scope.
            val breakout = input as TextFontEvent
            (callback as (Any?) -> Any?).invoke(TextFontChange(breakout.font))
            (target as (Any?) -> Any?).invoke(TextFont(breakout))
            val cb = extra as (Any?) -> Any?
            (state as CoroutineScope).launch { cb(breakout) }
            Unit
        }
    }
}
