/*
 * Implements several unrelated one-argument callbacks in one class. Five untyped slots hold the
 * captured values, and `kind` picks the branch of `invoke` that casts them and the argument. Kinds
 * 0 and 1 add lazy-list rows. Kind 2 turns a drag delta into a value in another range. Kind 3
 * drops a cached asset or schedules a retry. Kind 5 forwards an effect selection and starts a job,
 * and any other kind releases an entity's render resources and despawns it. Each slot must hold
 * exactly the type its branch casts to, or `invoke` fails with ClassCastException.
 */
package ui

import app.analytics.events2.Analytics
import app.analytics.events2.MediaPlacement
import app.analytics.events2.OpacityApplied
import androidx.compose.foundation.lazy.LazyListScope
import app.asset.AssetManager
import app.asset.AssetManager2
import app.asset.AssetOperations
import assets.AssetsLookup
import app.asset.DropStrategy
import app.asset.ForwardRequestNoResult
import assets.LoadState
import app.range.ClosedFloatRange
import collection.ItemList
import composable.ComposeLambda
import app.ui2.ComposableContent
import contenttypes.IndexedContentType
import app.ecs.EntityId
import app.editor3.EditorRepository
import app.editor.ApplyTextAlpha
import editor.EditorState
import app.editor.EffectEvent
import app.editor.FilterEvent
import app.editor.MediaStateRenderer
import app.editor.OpacityEvent
import app.editor.PitchUpdater
import app.editor.SpeedUpdater
import app.editor.StateApplyContinuation
import app.editor.TempoUpdater
import editor.ValueSelectedJob
import app.editor.VolumeUpdater
import app.coroutines.EffectContext
import app.effects.EffectSelected
import app.effects.EffectsMenuItem
import events.FileEvent
import filters.Filter2
import app.glyph2.GlyphImageCache
import glyphkeys.GlyphKey
import app.info.GlyphInfoComponent
import app.ui.util.AppHelpers
import keys.IndexedKey
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import app.export2.LayerLevelComponent
import app.export2.LayerTable
import app.render6.AssetStore
import app.render6.MaterialHandle
import mathutil.LayoutConstants
import app.editor.menu.EditorEvent
import app.editor.menu.Session2
import app.editor.menu.ValueChanged
import app.editor.menu.ValueSelected
import app.mesh.MeshHandle
import app.mesh.MeshStore
import modifiers.ItemModifier
import app.filter4.CancelPicker
import app.filter4.ConfirmPicker
import app.filter4.PickerEvent
import app.filter4.ValuePicked
import app.paywall.ActiveState
import queries.ClickableModifiers
import app.analytics3.Identify
import runtime.DensityScope
import runtime.ItemState
import runtime.MutableState2
import selectors.ItemSelector
import styles.ItemStyle
import time.Timestamp2
import app.datatypes.Uri2
import app.support.AppUtils
import java.util.PriorityQueue
import kotlin.jvm.internal.Ref
import kotlin.time.DurationUnit
import kotlin.time.toDuration

// The kinds of the merged DecodeOptions not built yet (README); kinds 4 (the opacity slider) and 6
// (the filter strength slider) are built in DecodeOptions.kt.
// One callback class shared by several call sites; `kind` selects the behaviour.
class DecodeOptions(val first:Any?, val second:Any?, val third:Any?, val fourth:Any?, val fifth:Any?, val kind:Int) : Function1<Any?, Any?> {

    /**
     * The slots are not filled in parameter order: `state` goes to the third slot and `callback`
     * to the fourth, with `repository` fifth and kind 4.
     */
    constructor(session: Session2, scope: CoroutineScope, callback: (Any?) -> Any?, repository: EditorRepository, state: MutableState2<Any?>) : this(session, scope, state, callback, repository, 4)

    /**
     * Returns Unit from every branch except kind 3, which returns whether the asset was dropped.
     * In the final branch, an entity missing any of the mesh, material, glyph-info or layer-level
     * components returns Unit early and is left untouched.
     */
    override fun invoke(p: Any?): Any? { val noFilter: Filter2? = null;
        val arg5=fifth;
        val arg4=fourth;
        val arg3=third;
        val arg2=second;
        val arg1=first
        // Kind 2 stores the running sum in slot 1 unclamped and clamps only a local copy to the
        // source range. The fraction is `(clamped - sourceStart) / sourceSpan`, kept within 0 to
        // 1, and a zero-width source gives 0. Example: source 0..10, value 4, delta 1 gives 5 and
        // fraction 0.5, which goes to `interpolate` with the target's span and start. Because the
        // sum is stored unclamped, dragging to 12 means the first unit dragged back (11) still
        // clamps to 10 and leaves the output unchanged.
        when (kind) {
            // Kind 5 first hands an EffectEvent wrapping the selection to the slot-2 callback. It
            // then launches an EditorState block on the slot-3 scope with the slot-4 analytics,
            // the menu item's effect, the slot-5 repository and null.
            5->{val event=p as EffectSelected;val effect=(arg1 as EffectsMenuItem).effect;(arg2 as (Any?)->Any?).invoke(EffectEvent(event));(arg3 as CoroutineScope).launch(block=EditorState(event,arg4 as Analytics,effect,arg5 as EditorRepository,null));return Unit}
            // Maps the dragged value from the source range onto the target range.
            2->{val delta=p as Float;val state=arg1 as DensityScope;state.setFloatValue(state.getFloatValue()+delta);val rangeRef=arg2 as Ref.ObjectRef<*>;val clamped=state.getFloatValue().coerceIn(rangeRef.element as ClosedFloatRange);val source=rangeRef.element as ClosedFloatRange;val sourceStart=source.start;val target=arg4 as ClosedFloatRange;val targetStart=target.start;val mapped=LayoutConstants.interpolate(target.end-targetStart,(if((source.end-sourceStart)==0.0f) 0.0f else (clamped-sourceStart)/(source.end-sourceStart)).coerceIn(0.0f,1.0f),targetStart);(arg5 as DensityScope).setFloatValue(mapped);((arg3 as MutableState2<Any?>).getValue() as (Any?)->Any?).invoke(mapped);return Unit}
            // Kind 0 adds one row per entry of the ActiveState's items, each keyed by
            // IndexAccessor over that list. It then adds a single trailing row whose content gets
            // the state, the style and all three mutable states.
            0->{val scope=p as LazyListScope;val state=arg1 as ActiveState;val items=state.items;val style=arg2 as SubscriptionItemStyle;val firstState=arg3 as MutableState2<Any?>;val secondState=arg4 as MutableState2<Any?>;scope.items(items.size,null,IndexAccessor(items,0),ComposeLambda(true,-1091073711,PlaylistItemsContent(items,style,state,firstState,secondState,0)));val thirdState=arg5 as MutableState2<Any?>;scope.item(null,null,ComposeLambda(true,806759244,ComposableContent(state,style,firstState,secondState,thirdState,1)));return Unit}
            // Kind 1 adds one row per ItemList entry, with keys from IndexedKey and content types
            // from IndexedContentType built over the same list.
            1->{val scope=p as LazyListScope;val keySelector=ItemSelector(27);val typeSelector=ItemSelector(28);val list=arg1 as ItemList;val size=list.size;val key=IndexedKey(29,keySelector,list);val contentType=IndexedContentType(0,typeSelector,list);val modifier=arg3 as ItemModifier;val callback=arg4 as (Any?)->Any?;val itemState=arg5 as ItemState;val style=arg2 as ItemStyle;scope.items(size,key,contentType,ComposeLambda(true,-632812321,PlaylistItemsContent(list,style,modifier,callback,itemState,1)));return Unit}
            // Drops a loaded, no longer held asset; still-loading assets are retried after 500 ms.
            3->{val data=p as AssetManager2;val event=o6Event(arg1);val kind=event.kind;var dropped=false;val entry=data.entries.get(AppUtils.assetId(event.ref,kind));if(entry!=null){val loadState=entry.loadState;val current=loadState.value;val loading=LoadState.Loading;val manager=arg2 as AssetManager;if(current!=loading && loadState.value!=LoadState.NotLoaded){if(entry.holdCount>0){entry.holdCount--}else{val uri=entry.uri;val type=entry.type;val loader=manager.findLoader(kind,uri,type);if(loader==null){val prefix="Missing loader to drop: ";throw IllegalStateException((prefix+event).toString())};val strategy=arg4 as DropStrategy?;if(strategy==null||strategy.recheck){val nextStrategy=loader.dropStrategy(uri,type,strategy);val now=Timestamp2(androidx.datastore.preferences.protobuf.b0_2.v("instant(...)"));if(nextStrategy.dropAt.compareTo(now)>0){val scheduler=manager.scheduler;(scheduler.queue as PriorityQueue<Pair<Any?,Any?>>).add(Pair(event,nextStrategy));return dropped}};val lookup=AssetsLookup(event,0);val operations=(arg5 as Identify).find(lookup) as AssetOperations?;if(operations==null){val prefix="Assets<";throw IllegalStateException((prefix+kind+"> should be registered").toString())};val entries=data.entries;val ref=event.ref;val removed=entries.remove(AppUtils.assetId(ref,kind));if(removed!=null){data.uriIndex.remove(Pair(Uri2(uri),type))};if(removed!=null){val asset=operations.removeAsset.invoke(AppUtils.assetId(ref,kind));if(asset!=null){val request=ForwardRequestNoResult(loader,entry,asset,null);manager.dispatcher.dispatch(request)};for(listener in manager.listeners){listener.onDropped(uri,type,AppUtils.assetId(ref,kind))}};dropped=true}}else{val scheduler=manager.scheduler;val retryAt=Timestamp2(androidx.datastore.preferences.protobuf.b0_2.v("instant(...)")).plus(500.toDuration(DurationUnit.MILLISECONDS));val retry=DropStrategy(retryAt,true);(scheduler.queue as PriorityQueue<Pair<Any?,Any?>>).add(Pair(event,retry))}};return dropped
            }
            else->{val entity=p as EntityId;val context=arg1 as EffectContext;val result=ClickableModifiers.queryComponents(context,entity,MeshHandle.TYPE,MaterialHandle.TYPE,GlyphInfoComponent.TYPE,LayerLevelComponent.TYPE)?:(return Unit);val mesh=result.first as MeshHandle;val material=result.second as MaterialHandle;val glyphInfo=result.third as GlyphInfoComponent;val layer=result.fourth as LayerLevelComponent;AppHelpers.releaseMesh(arg2 as MeshStore,mesh.id);AppHelpers.releaseMaterial(arg3 as AssetStore,material.id);val glyphId=glyphInfo.glyphId;val key=GlyphKey(glyphId);(arg4 as GlyphImageCache).evict(key);(arg5 as LayerTable).remove(layer.level);val commander=context.commands().entity(entity);AppUtils.checkValid(commander);commander.despawn();return Unit}
        }
    }

    /**
     * Kind 3 does nothing while the asset is Loading or NotLoaded except queue a retry. Once
     * loaded, a positive hold count is decremented and nothing is dropped. With a null or
     * rechecking strategy, the loader proposes a new one, and a future drop time re-queues the
     * event and returns false. Otherwise the entry and its uri index are removed, the loader is
     * forwarded the removed asset if any, and listeners are told. A missing loader or an
     * unregistered asset type throws IllegalStateException.
     */
    private fun o6Event(value: Any?): FileEvent = value as FileEvent
}
