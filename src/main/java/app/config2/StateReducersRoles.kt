package app.config2

import app.gallery.ContentUpdater
import app.gallery.GalleryEffectEvent
import app.gallery.LoadedState
import app.gallery.MediaSelectedEvent
import app.gallery.MediaSelectedState
import app.gallery.MediaSource
import app.gallery.MultipleItemPicker
import app.gallery.NotLoadedState
import app.gallery.PickerEvent
import app.gallery.ProcessMediaEvent
import app.gallery.ProcessingState
import app.gallery.ReadyState
import app.gallery.SelectTab
import app.gallery.ShownState
import app.gallery.SingleItemPicker
import app.gallery.StateSource
import app.gallery.UnsplashEffectState
import app.gallery.GalleryEventConstructorRef
import app.gallery.GalleryEffectConstructorRef
import app.gallery.GalleryEventFactoryRef
import app.gallery.UnsplashEventCtorRef
import app.gallery.UnsplashEffectCtorRef
import app.gallery.UnsplashEventFactoryRef
import app.gallery.LocalEventConstructor
import app.gallery.UnsplashEventConstructor
import app.gallery.NoopEvent
import app.gallery.NoopEffect
import app.gallery.ProcessSelected
import app.gallery.ShownEvent
import app.style.GalleryEvent
import app.gallery.UnsplashPickerEvent
import app.style.GalleryLoaded
import app.style.GalleryPageEvent
import app.style.LoadDirectories
import app.style.LoadingState as StyleLoadingState
import app.style.LoadedState as StyleLoadedState
import app.style.NoPermissionState
import app.style.PermissionDenied
import app.style.Refresh
import app.style.Sizes
import app.style.StateProvider
import app.search.ExecuteQueryEvent
import app.search.ItemSelectedEvent
import app.search.QueryEvent
import app.search.QueryState
import app.search.UnsplashEvent
import app.search.DataUpdatedEvent
import app.search.ItemSelection
import app.search.UnsplashOpen
import app.search.DefaultSpacingHolder
import app.paywall.ActiveState
import app.paywall.CloseClicked
import app.paywall.CloseEvent
import app.paywall.ClosePaywall
import app.paywall.Dismiss
import app.paywall.Empty
import app.paywall.FlowSource
import app.paywall.Idle
import app.paywall.LoadingState
import app.paywall.NoEffect
import app.paywall.NoEffectDismiss
import app.paywall.NoSelection
import app.paywall.PaywallEvent
import app.paywall.PaywallSink2
import app.paywall.PurchaseClicked
import app.paywall.ReloadClicked
import app.paywall.ReportLaunch
import app.paywall.RetryClicked
import app.paywall.SelectedSubscription
import app.paywall.StartFlow
import app.paywall.StartSubscribeFlow
import app.paywall.SubscriptionSelected
import app.paywall.SubscriptionsLoaded
import app.paywall.SubscriptionsPlaceholder
import app.paywall.VideoLoaded
import app.reel.sink.UpdateBuilder
import app.reel.sink.Updated
import app.reel.sink.NoopAction
import collection.ListAccess
import effect.DistanceUtil
import kotlinx.coroutines.flow.flowOf
import reducer.Callback
import y3.B0
import y3.C0_2
import y3.M_2

// The cases of the merged StateReducers that are not built yet (README): the paywall (1), the
// gallery and picker reducers (2-6) and the Unsplash search (else). Case 0 (the splash) is built in
// StateReducers.kt.
/**
 * One Callback serving several reducers, chosen by `$id`. Each branch casts p1 to UpdateBuilder
 * and p2/p3 to its own state and event types, so a mismatched pairing fails with
 * ClassCastException.
 */
internal class StateReducers(private val `$id`: Int) : Callback {
  @Suppress("UNCHECKED_CAST")
  public override fun invoke(p1: Any, p2: Any?, p3: Any?): Any? = when (`$id`) {
      // Paywall reducer. Events that need subscriptions or product details are ignored or answered
      // with an empty list while in LoadingState.
      1 -> run {
        val reelEvent = p1 as UpdateBuilder
        val state = p2 as FlowSource
        val event = p3 as PaywallEvent
        when (event) {
          CloseClicked -> 
              when (state) {
                is ActiveState -> reelEvent.withEffect(state, CloseEvent(state.subscriptions))
                is LoadingState -> reelEvent.withEffect(state, CloseEvent(emptyList()))
              }
          PaywallSink2 -> reelEvent.withEffect(state, ClosePaywall)
          RetryClicked -> reelEvent.withEffect(state, Empty)
          PurchaseClicked -> reelEvent.withEffect(state, NoEffect)
          StartFlow -> 
              when (state) {
                is ActiveState -> reelEvent.withEffect(state, DistanceUtil.toAction(reelEvent, state.productDetails?.let {
                  StartSubscribeFlow(
                    details = it,
                    offer = state.subscriptions.offer,
                    offers = state.subscriptions
                  )
                } ?: NoSelection))
                is LoadingState -> reelEvent.noEffect(state)
              }
          ReloadClicked -> reelEvent.withEffect(state, Idle)
          Dismiss -> reelEvent.withEffect(state, NoEffectDismiss)
          is SubscriptionsLoaded -> run {
            val index = event.selectedOfferIndex
            val offer = ListAccess.entryAt(index, event.offers)
            val newState = ActiveState(
              subscriptions = offer,
              productDetails = event.productDetails,
              videoUiConfig = event.videoUiConfig,
              showTrial = event.showTrial,
              showThreeSubscriptionOptions = event.showThreeSubscriptionOptions,
              showCloseButtonWithDelay = event.showCloseButtonWithDelay,
              showPurchasesLoading = true,
              sink = state.flow()
            )
            reelEvent.withEffect(newState, ReportLaunch(event.offers))
          }
          is SubscriptionsPlaceholder -> run {
            val item = ListAccess.entryAt(event.offers.size - 1, event.offers)
            reelEvent.noEffect(
              ActiveState(
                subscriptions = item,
                productDetails = null,
                videoUiConfig = event.videoUiConfig,
                showTrial = event.showTrial,
                showThreeSubscriptionOptions = event.showThreeSubscriptionOptions,
                showCloseButtonWithDelay = event.showCloseButtonWithDelay,
                showPurchasesLoading = false,
                sink = state.flow()
              )
            )
          }
          is SubscriptionSelected -> when (state) {
            is ActiveState -> reelEvent.withEffect(
              state.copy(subscriptions = state.subscriptions.select(event.offer)),
              SelectedSubscription(state.subscriptions, event.offer)
            )
            is LoadingState -> reelEvent.noEffect(state)
          }
          is VideoLoaded -> reelEvent.noEffect(
            if (state is ActiveState) state.copy(
              videoUiConfig = state.videoUiConfig.withVideoUri(event.uri)
            )
            else state
          )
        }
      }

      // Delegates to the loaded or not-loaded picker reducer. p2 is passed on uncast.
      2 -> run {
        val notice = p1 as UpdateBuilder
        val state = p2 as StateSource
        when (state) {
          is LoadedState -> ContentUpdater.loadedReducer
          is NotLoadedState -> ContentUpdater.notLoadedReducer
        }.invoke(notice, p2, p3) as Updated
      }

      // Before loading, only ReadyState changes state. NoopEvent still echoes NoopEffect, and all
      // other events are dropped.
      3 -> run {
        val notice = p1 as UpdateBuilder
        val state = p2 as NotLoadedState
        val event = p3 as PickerEvent
        when (event) {
          NoopEvent -> notice.withEffect(state, NoopEffect)
          is ReadyState -> run {
            val resultSource = ContentUpdater.toResultSource(event)
            val mediaProvider = DistanceUtil.bind(LocalEventConstructor, notice.eventSink)
            val localMediaController = StyleLoadingState(sink = mediaProvider)
            val imagePickerSink = DistanceUtil.bind(UnsplashEventConstructor, notice.eventSink)
        
            val pickerState = QueryState(
              data = flowOf(C0_2(flowOf(M_2(emptyList())), C0_2.e, C0_2.f, B0.e)),
              sink = imagePickerSink
            )
        
            notice.withEffects(
              state = LoadedState(
                gallery = localMediaController,
                unsplash = pickerState,
                selectedTab = MediaSource.Gallery,
                isProcessing = false,
                picker = resultSource,
                withCloseIcon = event.isReady,
                context = event.context,
                sink = notice.eventSink
              ),

              effects = arrayOf(
                GalleryEffectEvent(LoadDirectories),
                UnsplashEffectState(UnsplashOpen)
              )
            )
          }
          else -> notice.noEffect(state)
        }
      }

      4 -> run {
        val notice = p1 as UpdateBuilder
        val state = p2 as LoadedState
        val event = p3 as PickerEvent
        when {
          // While processing, only NoopEvent, ProcessingState and SelectTab get through.
          // Everything else is dropped so the selection cannot change mid-process.
          state.isProcessing && event != NoopEvent && event !is ProcessingState && event !is SelectTab -> notice.noEffect(state)
          event is GalleryEvent -> run {
            // The nested gallery reducer runs on the sub-state, and its effect is mapped back into
            // a picker-level effect.
            val next = notice.reduceNested(
              Sizes.sizeSmall,
              state.gallery,
              event.galleryEvent,
              GalleryEventConstructorRef,
              GalleryEffectConstructorRef
            )
        
            notice.withEffect(
              state = state.copy(gallery = next.state as StateProvider),
              eff = DistanceUtil.mapEffect(next.effect, GalleryEventFactoryRef)
            )
          }
          event is UnsplashPickerEvent -> run {
            val next = notice.reduceNested(
              DefaultSpacingHolder.reducer,
              state.unsplash,
              event.unsplashEvent,
              UnsplashEventCtorRef,
              UnsplashEffectCtorRef
            )
        
            notice.withEffect(
              state = state.copy(unsplash = next.state as QueryState),
              eff = DistanceUtil.mapEffect(next.effect, UnsplashEventFactoryRef)
            )
          }
          event is SelectTab -> notice.noEffect(state.copy(selectedTab = event.tab))
          else -> if (event is MediaSelectedState) {
            // Single picker: with nothing selected, the tapped media is selected. With an item
            // already selected, any tap clears it and never closes.
            val (nextSelection, closeOnSelect) = when (state.picker) {
              is SingleItemPicker -> when (state.picker.selectedItem) {
                null -> state.picker.withSelectedItem(event.media) to state.picker.closeOnSelect
                else -> state.picker.withSelectedItem(null) to false
              }
        
              is MultipleItemPicker -> state.picker.copyWithData(
                items = when (event.media) {
                  in state.picker.items -> state.picker.items - event.media
                  else -> when (state.picker.slots.count()) {
                    state.picker.items.size -> state.picker.items
                    else -> state.picker.items + event.media
                  }
                }
              ) to false
            }
        
            notice.withEffect(
              state = state.copy(picker = nextSelection),
      
              eff = DistanceUtil.combine(
                notice.effectMapper(MediaSelectedEvent(nextSelection.flow)),

                if (closeOnSelect) {
                  notice.effectMapper(ProcessMediaEvent(nextSelection.flow))
                } else {
                  NoopAction
                }
              )
            )
          } else when (event) {
            NoopEvent -> notice.withEffect(state, NoopEffect)
            ProcessSelected -> notice.withEffect(state, ProcessMediaEvent(state.picker.flow))
            is ProcessingState -> notice.noEffect(state.copy(isProcessing = event.isProcessing))
            is ReadyState -> notice.noEffect(
              state.copy(
                picker = ContentUpdater.toResultSource(event),
                withCloseIcon = event.isReady,
                context = event.context
              )
            )
            ShownEvent -> notice.withEffect(state, ShownState(state.context))
            else -> throw NoWhenBranchMatchedException()
          }
        }
      }

      // Dispatches on the gallery page state type to its reducer.
      5 -> run {
        val notice = p1 as UpdateBuilder
        val state = p2 as StateProvider
        when (state) {
          is StyleLoadedState -> Sizes.paddingStart
          is NoPermissionState -> Sizes.paddingEnd
          is StyleLoadingState -> Sizes.sizeLarge
        }.invoke(notice, p2, p3) as Updated
      }

      6 -> run {
        val notice = p1 as UpdateBuilder
        val state = p2 as StyleLoadingState
        val event = p3 as GalleryPageEvent
        when (event) {
          is GalleryLoaded -> notice.noEffect(StyleLoadedState(ListAccess.entryAt(0, event.directories), notice.eventSink))
          // State is kept, and reloading is requested through the effect.
          Refresh -> notice.withEffect(state, LoadDirectories)
          PermissionDenied -> notice.noEffect(NoPermissionState(notice.eventSink))
          else -> notice.noEffect(state)
        }
      }

      else -> run {
        val notice = p1 as UpdateBuilder
        val event = p3 as UnsplashEvent
        val state = p2 as QueryState
        when (event) {
          is DataUpdatedEvent -> notice.noEffect(QueryState(data = event.data, sink = state.sink))
          is QueryEvent -> notice.withEffect(state, ExecuteQueryEvent(event.query))
          is ItemSelection -> notice.withEffect(state, ItemSelectedEvent(event.item))
        }
      }
    }

}
