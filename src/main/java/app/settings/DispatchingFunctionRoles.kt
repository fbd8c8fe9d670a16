/*
 * One function object whose `kind` picks what it does, casting `captured` and its argument to the
 * types that kind needs, so a kind paired with the wrong types fails with ClassCastException on
 * first use. Kinds 0 and 27 turn store effects into EffectJobs for the settings and gallery view
 * models. Kinds 2, 5, 7 and 9 wrap a captured object in a DisposeHandler. Others append to
 * immutable lists, test tracks or components, fill builders, or drain an asset batch (16). Every
 * kind with no branch, such as 15 and 25, falls to the last branch, which reads `captured` as a
 * TimerState.
 */
package app.settings

import O.b1
import android.os.Bundle
import android.view.TextureView
import android.view.View
import androidx.compose.foundation.lazy.LazyListScope
import app.asset.AssetBatch
import app.asset.AssetEntry
import app.asset.AssetListener
import app.asset.AssetLoadTask
import app.asset.AssetLoader
import app.asset.AssetManager
import app.asset.AssetRequest
import app.asset.AssetResolver
import app.asset.AssetUpdate
import app.asset2.AssetRenderable
import app.asset3.AssetId
import app.asset3.AssetKind
import app.cache2.PredicateMatcher
import app.cache2.TrackMatcher
import app.callback2.SurfaceCallback
import app.coroutines2.ScopeHandle
import app.datatypes.AssetName
import app.debug.RefCounter
import app.debugdump.BoxDrawBuilder
import app.dispose.DisposeHandler
import app.ecs.Component
import app.feed.paging.FeedDisposed
import app.feed.paging.FeedViewModel
import app.files.image.ImageFile
import app.flow6.ItemContent
import app.flow6.ItemKeys
import app.functional.RenderableSet
import app.gallery.GalleryEffect
import app.gallery.GalleryItemOpened
import app.gallery.GalleryItemOpenedJob
import app.gallery.GalleryItemShared
import app.gallery.GalleryItemSharedJob
import app.gallery.GalleryRefresh
import app.gallery.GalleryRefreshJob
import app.gallery.GalleryScrollToTop
import app.gallery.GalleryScrollToTopJob
import app.gallery.GalleryState
import app.gallery.GalleryViewModel
import app.gallery.LoadedGallery
import app.gallery.SearchClearedJob
import app.gallery.SearchEffect
import app.gallery.SearchQueryJob
import app.gallery.SearchSelectedJob
import app.gallery.StyleApplyJob
import app.gallery.StyleDismissJob
import app.gallery.StyleEffect
import app.gallery.StyleResetJob
import app.gallery.StyleSelectedJob
import app.gl.GlRenderable
import app.hierarchy.NodeFilter
import app.imagecache.CachedImages
import app.media13.MediaState
import app.media13.MediaTrack
import app.reel.sink.EffectJob
import app.reel.sink.StoreSink
import app.render4.VideoSurfaceState
import app.render5.StickerStyle
import app.scene.config.SceneCallbacks
import app.scene.config.SceneConfig
import app.scene.setup.SceneSetup
import app.search.SearchCleared
import app.search.SearchQuery
import app.search.SearchSelected
import app.sticker.ValueGetter
import app.sticker.ValueSetter
import app.store.SinkOwner
import app.style.StyleApply
import app.style.StyleDismiss
import app.style.StyleReset
import app.style.StyleSelected
import app.timer.TimerState
import app.tracking.TrackFilter
import app.tracks.TrackItem
import app.transform.MediaTransforms
import app.ui4.EventJob
import app.ui4.EventMappings
import app.ui4.ScreenController
import app.ui4.ScreenEventHandler
import app.ui4.ScreenSession
import com.google.android.gms.internal.measurement.O1_2
import java.lang.ref.WeakReference
import java.util.concurrent.atomic.AtomicReference
import kotlinx.collections.immutable.toImmutableList
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.launch
import v4.CopyBuilder
import v4.Lens
import kotlinx.collections.immutable.ImmutableList

// The kinds of the merged DispatchingFunction that are not built yet (README): each waits on the
// names it casts to or calls. DispatchingFunction.kt keeps kind 0's start effects of the settings.
class DispatchingFunction(val captured: Any?, val kind: Int) : (Any?) -> Any? {
        /**
         * Each branch returns its own result or Unit, so the caller must know which result type
         * the kind it built produces.
         */
        override fun invoke(it: Any?): Any? {
            when (kind) {
                0 -> {
                    val effect = it as SettingsEffect
                    val viewModel = captured as ProfileViewModel
                    // Effects are matched by equality, except MessageRequested, which is matched
                    // by type because it carries data. MessageRequested's job gets no view model.
                    // Any other effect throws NoWhenBranchMatchedException.
                    return when {
                        effect == LogOutRequested -> EffectJob(LogOutJob(null, viewModel))
                        effect == DeleteAccountRequested -> EffectJob(DeleteAccountJob(null, viewModel))
                        effect == RateAppRequested -> EffectJob(RateAppJob(null, viewModel))
                        effect == ManageSubscriptionRequested -> EffectJob(ManageSubscriptionJob(null, viewModel))
                        effect == ShareAppRequested -> EffectJob(ShareAppJob(null, viewModel))
                        effect is MessageRequested -> EffectJob(MessageJob(2, null))
                        effect == CloseRequested -> EffectJob(CloseJob(null, viewModel))
                        else -> throw NoWhenBranchMatchedException()
                    }
                }
                // Lists every Bundle entry under one "in_app_purchase_value" section. A null value
                // is printed as "null", and a null key makes `key!!` throw.
                1 -> {
                    val builder = it as BoxDrawBuilder
                    builder.title = "Firebase Analytics"
                    builder.addEntries("in_app_purchase_value")
                    val bundle = captured as Bundle
                    for (key in bundle.keySet()) {
                        val value = bundle.get(key)
                        builder.setItem("in_app_purchase_value", key!!, value.toString())
                    }
                    return Unit
                }
                2 -> {
                    // The argument is ignored. Kinds 2, 5, 7 and 9 each give DisposeHandler their
                    // own tag (7, 8, 9, 10).
                    return DisposeHandler(captured as ScreenController, 7)
                }
                3 -> {
                    val event = it as b1
                    val handler = captured as ScreenEventHandler
                    // The event's ordinal is looked up in the switch map. Only a mapped value of 1
                    // launches EventJob on the handler's scope, and every event returns true,
                    // whether or not a job was launched.
                    when (EventMappings.`$SwitchMap$O$b1`[event.ordinal]) {
                        1 -> handler.scope.launch(block = EventJob(handler, null))
                        else -> {}
                    }
                    return true
                }
                4 -> {
                    val scope = it as o0.e_2
                    o0.e_2.l0(scope, captured as m0.p_2, 0L, 0L, 0.0f, null, 0, 126)
                    return Unit
                }
                5 -> {
                    return DisposeHandler(captured as ScreenSession, 8)
                }
                6 -> {
                    val handle = it as ScopeHandle
                    val holder = captured as O1_2
                    // The scene setup takes the caller's scope handle plus the holder's L and M,
                    // read at call time.
                    return SceneSetup(handle, holder.L as SceneConfig, holder.M as SceneCallbacks)
                }
                7 -> {
                    val owner: SinkOwner = captured as FeedViewModel
                    // FeedDisposed goes to the feed's sink when this function runs, before the
                    // DisposeHandler is returned.
                    val sink = owner.sink()
                    (sink as StoreSink).invoke(FeedDisposed)
                    return DisposeHandler(owner, 9)
                }
                8 -> {
                    val callback = captured as SurfaceCallback
                    // The renderer is released before the binding is touched.
                    callback.renderer.release()
                    val binding = callback.binding
                    val counter = binding.counter
                    // The counter moves from 1 to 0 only if it holds 1 at that moment. Any other
                    // value is left as it is.
                    RefCounter.STATE.compareAndSet(counter, 1, 0)
                    (binding.target.ref as WeakReference<*>).clear()
                    return Unit
                }
                9 -> {
                    return DisposeHandler(captured as Channel<*>, 10)
                }
                10 -> {
                    // Kinds 10 and 11 behave the same: the captured renderable is added after the
                    // list's current items, and the result of add is wrapped in a RenderableSet.
                    val items = it as ImmutableList
                    val updated = items.add(captured as GlRenderable)
                    return RenderableSet(updated)
                }
                11 -> {
                    val items = it as ImmutableList
                    val updated = items.add(captured as GlRenderable)
                    return RenderableSet(updated)
                }
                12 -> {
                    val view: View = it as TextureView
                    // Reads the surface state's current keepScreenOn value once per call. A later
                    // change takes effect only when this runs again.
                    view.keepScreenOn = (captured as VideoSurfaceState).keepScreenOn.value as Boolean
                    return Unit
                }
                13 -> {
                    val component = it as Component
                    // True only when the component is not in the filter's hidden collection.
                    return !(captured as NodeFilter).hidden.contains(component)
                }
                14 -> {
                    // A null count counts as 0: null gives 1 and 4 gives 5. The new count is also
                    // stored in the holder's `e` as well as returned.
                    val count = it as Int?
                    val next = (count ?: 0) + 1
                    (captured as kotlin.jvm.internal.I_2).e = next
                    return next
                }
                16 -> {
                    // For each requested entry, keyed by an (asset name, kind) pair and holding an
                    // asset id, it finds that id's loader. Entries with no loader are skipped
                    // outright: no request is made and no listener hears of them.
                    val batch = it as AssetBatch
                    val releasers = batch.releasers
                    val requested = batch.entries
                    val manager = captured as AssetManager
                    val loaders = batch.loaders
                    for (entry in requested.entries) {
                        val key = entry.key as Pair<*, *>
                        val id = entry.value as AssetId
                        val name = (key.first as AssetName).value
                        val kind = key.second as AssetKind
                        val loader = loaders.get(id) as AssetLoader? ?: continue
                        val target = loader.target
                        val request = manager.createRequest(target, name, kind)
                        val resolver = releasers.get(target) as AssetResolver?
                        val result = if (resolver != null) {
                            resolver.factory.invoke(id)
                        } else {
                            null
                        }
                        if (result != null) {
                            manager.queue.post(AssetLoadTask(request, loader, result, null))
                        }
                        // Listeners are told of every entry that has a loader, whether or not a
                        // task was posted for it.
                        for (listener in manager.listeners) {
                            (listener as AssetListener).onLoaded(loader.source, loader.options, id)
                        }
                    }
                    // The maps are cleared only after the loop, so `requested` is not changed
                    // while its entries are iterated. The update is emitted once per batch, not
                    // once per entry.
                    loaders.clear()
                    requested.clear()
                    batch.releasers.clear()
                    batch.failures.clear()
                    manager.updates.emit(AssetUpdate(1))
                    // Reset the listener set to the empty set.
                    val reference = manager.listeners.state as AtomicReference<Any?>
                    // Compare-and-set loop: it retries while the reference still holds the value
                    // just read, and rereads it if another thread replaced that value. It returns
                    // as soon as one swap succeeds.
                    while (true) {
                        val current = reference.get()
                        (current as ImmutableList) as Tl.b_2
                        do {
                            if (reference.compareAndSet(current, Tl.j.M)) {
                                return Unit
                            }
                        } while (reference.get() === current)
                    }
                }
                17 -> {
                    val track = it as TrackItem
                    val url = (captured as TrackFilter).url
                    // With no filter URL, any track that has a "track_url" key matches. Otherwise
                    // the values must be equal: a filter of "a" against a track_url of "a" gives
                    // true, and a missing key gives null, which does not equal "a", so false.
                    return if (url == null) {
                        track.metadata.containsKey("track_url")
                    } else {
                        url == track.metadata.get("track_url")
                    }
                }
                18 -> {
                    val track = it as TrackItem
                    // Delegates to the matcher's predicate and casts its result to Boolean.
                    return ((captured as TrackMatcher) as PredicateMatcher).predicate.invoke(track) as Boolean
                }
                19 -> {
                    val items = it as ImmutableList
                    // Wraps the captured value in an AssetRenderable with tag 0 and adds it to the
                    // list.
                    return RenderableSet(items.add(AssetRenderable(captured, 0)))
                }
                20 -> {
                    val builder = it as CopyBuilder
                    // Sets the style's value through a Lens built from ValueGetter and ValueSetter
                    // with tag 1.
                    builder.set(Lens(ValueGetter, ValueSetter, 1), (captured as StickerStyle).value)
                    return Unit
                }
                21 -> {
                    val state = it as MediaState
                    // Here `captured` is itself another DispatchingFunction, which
                    // MediaTransforms.apply uses on the state.
                    return MediaTransforms.apply(state, captured as DispatchingFunction) as MediaState
                }
                22 -> {
                    val cached = it as CachedImages?
                    val images: ImmutableList = cached?.images?.let { list -> list.toImmutableList() } ?: Tl.j.M
                    return CachedImages(images.add(captured as ImageFile))
                }
                23 -> {
                    // Ignores the argument and always returns the captured track.
                    return captured as MediaTrack
                }
                24 -> {
                    // Adds two elements to the builder, "type" and "value". The value's name wraps
                    // the serializer's `a.e()` in a "kotlinx.serialization.Polymorphic<...>"
                    // string. The builder's `b` is then copied from the serializer's `b`.
                    val builder = it as jm.a_2
                    val serializer = captured as hm.f_2
                    im.a_2.d(kotlin.jvm.internal.P_2.a)
                    val typeDescriptor: lm.s0_2 = lm.A0_2.b
                    val annotations = hk.M_2.e
                    builder.a("type", typeDescriptor, annotations, false)
                    builder.a(
                        "value",
                        W6.l_2.m("kotlinx.serialization.Polymorphic<" + serializer.a.e() + ">", jm.j.c, *arrayOf<jm.h_2>()),
                        annotations,
                        false,
                    )
                    builder.b = serializer.b
                    return Unit
                }
                26 -> {
                    val scope = it as LazyListScope
                    val state = captured as GalleryState
                    val content = state.content
                    // Only loaded content can be listed. Any other gallery content throws
                    // NoWhenBranchMatchedException, so this must run only after the gallery has
                    // loaded.
                    if (content !is LoadedGallery) {
                        throw NoWhenBranchMatchedException()
                    }
                    val items = content.items
                    val size = items.size
                    // The item count, the key function and the content lambda all come from the
                    // same `items` list, so they stay in step for this call.
                    val keys = ItemKeys(3, items)
                    val itemContent = ItemContent(1, items, state)
                    C.LazyListCalls.f0(scope, size, null, keys, b0.c_2(true, -1091073711, itemContent))
                    return Unit
                }
                27 -> {
                    val effect = it as GalleryEffect
                    val viewModel = captured as GalleryViewModel
                    // Style and search effects are matched again on their inner action.
                    // StyleSelected and SearchSelected jobs get the action but no view model, and
                    // GalleryScrollToTop's job gets neither. Anything unmatched throws
                    // NoWhenBranchMatchedException.
                    return when {
                        effect is StyleEffect -> when (val action = effect.style) {
                            StyleReset -> EffectJob(StyleResetJob(viewModel, null))
                            StyleApply -> EffectJob(StyleApplyJob(viewModel, null))
                            StyleDismiss -> EffectJob(StyleDismissJob(viewModel, null))
                            is StyleSelected -> EffectJob(StyleSelectedJob(null, action))
                            else -> throw NoWhenBranchMatchedException()
                        }
                        effect is SearchEffect -> when (val action = effect.search) {
                            is SearchQuery -> EffectJob(SearchQueryJob(null, viewModel, action))
                            SearchCleared -> EffectJob(SearchClearedJob(viewModel, null))
                            is SearchSelected -> EffectJob(SearchSelectedJob(null, action))
                            else -> throw NoWhenBranchMatchedException()
                        }
                        effect is GalleryScrollToTop -> EffectJob(GalleryScrollToTopJob(2, null))
                        effect == GalleryRefresh -> EffectJob(GalleryRefreshJob(viewModel, null))
                        effect is GalleryItemOpened -> EffectJob(GalleryItemOpenedJob(effect, viewModel, null))
                        effect is GalleryItemShared -> EffectJob(GalleryItemSharedJob(effect, viewModel, null))
                        else -> throw NoWhenBranchMatchedException()
                    }
                }
                28 -> {
                    val index = it as Int
                    val descriptor = captured as jm.i_2
                    // Builds "name: value" for one index from the descriptor's `f` and `g` arrays;
                    // index 0 gives f[0] + ": " + g[0].a(). An index outside either array throws.
                    return descriptor.f[index] + ": " + descriptor.g[index].a()
                }
                else -> {
                    // Returns the timer's current running value, cast to Boolean.
                    return (captured as TimerState).running.value as Boolean
                }
            }
        }
    }
