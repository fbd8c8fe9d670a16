/*
 * Hosts eight reducers behind one Callback, chosen by the constructor id. Each reducer takes an
 * UpdateBuilder, a state and an event, and returns the builder's noEffect, withEffect or
 * withEffects result. Reducer 0 gates navigation on permission and timing flags, and 1 drives the
 * paywall. Reducers 2 and 5 only choose a sub-reducer by state type and forward all three
 * arguments. Reducers 3 and 4 run the media picker before and after loading, and 4 nests the
 * gallery and query children through delegate. Reducer 6 handles gallery loading, and the fallback
 * branch handles queries.
 */
package app.config2

import app.gallery.ContentUpdater
import app.gallery.GalleryEffectEvent
import app.gallery.GalleryEffectCtorRef
import app.gallery.GalleryEventCtorRef
import app.gallery.GalleryEventState
import app.gallery.LoadedState
import app.gallery.LocalEventConstructor
import app.gallery.MediaSelectedEvent
import app.gallery.MediaSelectedState
import app.gallery.MediaSource
import app.gallery.MultipleItemPicker
import app.gallery.NoopEffect
import app.gallery.NoopEvent
import app.gallery.NotLoadedState
import app.gallery.PickerEvent
import app.gallery.ProcessMediaEvent
import app.gallery.ProcessSelected
import app.gallery.ProcessingState
import app.gallery.ReadyState
import app.gallery.SelectTab
import app.gallery.ShownEvent
import app.gallery.ShownState
import app.gallery.SingleItemPicker
import app.gallery.StateSource
import app.gallery.UnsplashEffectCtorRef
import app.gallery.UnsplashEffectState
import app.gallery.UnsplashEventConstructor
import app.gallery.UnsplashEventCtorRef
import app.gallery.UnsplashEventState
import app.reel.sink.Action
import app.reel.sink.CombinedEffect
import app.reel.sink.MappedSink
import app.reel.sink.NoopAction
import app.reel.sink.UpdateBuilder
import app.reel.sink.Updated
import app.search.DataUpdatedEvent
import app.search.DefaultSpacingHolder
import app.search.ExecuteQueryEvent
import app.search.ItemSelectedEvent
import app.search.ItemSelection
import app.search.QueryEvent
import app.search.QueryState
import app.search.UnsplashEvent
import app.search.UnsplashOpen
import app.style.GalleryEvent
import app.style.GalleryLoaded
import app.style.LoadDirectories
import app.style.LoadedState as StyleLoadedState
import app.style.LoadingState as StyleLoadingState
import app.style.NoPermissionState
import app.style.PermissionDenied
import app.style.Refresh
import app.style.Sizes
import app.style.StateProvider
import androidx.paging.PagingData
import kotlinx.collections.immutable.minus
import kotlinx.collections.immutable.plus
import kotlinx.coroutines.flow.flowOf
import store.EntryStore
import callback.Callback
import app.paywall.Active as ActiveState
import app.paywall.CallbackOverlay as PaywallEvent
import app.paywall.CloseClicked
import app.paywall.CloseEvent
import app.paywall.ClosePaywallTapped as ClosePaywall
import app.paywall.Dismiss
import app.paywall.PrivacyPolicyTapped as Empty
import app.paywall.FlowSource
import app.paywall.SubscriptionPageTapped as Idle
import app.paywall.Loading as LoadingState
import app.paywall.CloseFlowRequested as NoEffect
import app.paywall.TermsTapped as NoEffectDismiss
import app.paywall.Started as NoSelection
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
import kotlinx.collections.immutable.toImmutableList

/**
 * The id is fixed at construction, and any id outside 0 to 6 selects the query reducer in the else
 * branch.
 */
internal class StateReducers(private val `$id`: Int) : Callback {
  @Suppress("UNCHECKED_CAST")
  public override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? = when (`$id`) {
      0 -> run {
        val notice = p1 as UpdateBuilder
        val state = p2 as NavigationState
        val event = p3 as PermissionResult
        val newState = when (event) {
          // AssetList skips the flag gate below and returns at once: with a stored route it emits
          // CompleteWithNavigation, otherwise state is returned unchanged.
          AssetList -> return@run state.navigationRoute?.let {
            notice.withEffect(state, CompleteWithNavigation(it))
          } ?: notice.noEffect(state)
          // These events only ever set a flag to true, and nothing here clears one, so the flags
          // accumulate across calls.
          AllocateBuffersContinuation -> state.copy(allPermissionsComplete = true)
          CollectFloatContinuationB -> state.copy(isMinTimeoutPassed = true)
          BannerFactory -> state.copy(skipAnimation = true)
          is Navigate -> state.copy(navigationRoute = event.navigation)
        }

        // Navigation needs all permissions complete plus either skipAnimation or the minimum
        // timeout. For example, complete with only the timeout passed emits EffectClose, while
        // complete with skipAnimation emits CompleteWithNavigation.
        if (newState.allPermissionsComplete && (newState.skipAnimation || newState.isMinTimeoutPassed)) {
          newState.navigationRoute?.let {
            // When both skipAnimation and the timeout are true, skipAnimation decides and
            // navigation is emitted directly.
            return@run if (newState.skipAnimation) {
              notice.withEffect(newState, CompleteWithNavigation(it))
            } else {
              // The route stays in state here, so a later AssetList event can still emit
              // CompleteWithNavigation with it.
              notice.withEffect(newState, EffectClose)
            }
          }
        }

        // Reached when the gate fails or no route is stored yet.
        notice.noEffect(newState)
      }

      // Only ActiveState and LoadingState are handled where state matters; any other FlowSource
      // throws NoWhenBranchMatchedException.
      1 -> run {
        val reelEvent = p1 as UpdateBuilder
        val state = p2 as FlowSource
        val event = p3 as PaywallEvent
        when (event) {
          // Closing reports the current offer list when active, or an empty list while still
          // loading.
          CloseClicked -> 
              when (state) {
                is ActiveState -> reelEvent.withEffect(state, CloseEvent(state.subscriptions.items))
                is LoadingState -> reelEvent.withEffect(state, CloseEvent(emptyList()))
                else -> throw NoWhenBranchMatchedException()
              }
          // These events keep state and map one-to-one to an effect; several effect types carry
          // alias names from the import list.
          PaywallSink2 -> reelEvent.withEffect(state, ClosePaywall)
          RetryClicked -> reelEvent.withEffect(state, Empty)
          PurchaseClicked -> reelEvent.withEffect(state, NoEffect)
          // Starting a flow while loading does nothing. When active without productDetails it
          // emits NoSelection instead of a subscribe flow.
          StartFlow -> 
              when (state) {
                is ActiveState -> reelEvent.withEffect(state, state.productDetails?.let {
                  // Sends the selected item together with the whole EntryStore it came from.
                  StartSubscribeFlow(
                    productDetails = it,
                    subscription = state.subscriptions.selectedItem,
                    subscriptions = state.subscriptions
                  )
                } ?: NoSelection)
                is LoadingState -> reelEvent.noEffect(state)
                else -> throw NoWhenBranchMatchedException()
              }
          ReloadClicked -> reelEvent.withEffect(state, Idle)
          Dismiss -> reelEvent.withEffect(state, NoEffectDismiss)
          is SubscriptionsLoaded -> run {
            // The event's index goes straight into EntryStore, so it picks which offer starts
            // selected.
            val index = event.selectedOfferIndex
            val offer = EntryStore(event.offers.toImmutableList(), index)
            // Builds a fresh ActiveState whatever the prior state was, taking only the sink from
            // state.flow(), and marks subscriptions as loaded.
            val newState = ActiveState(
              subscriptions = offer,
              productDetails = event.productDetails,
              videoUiConfig = event.videoUiConfig,
              showTrial = event.showTrial,
              showThreeSubscriptionOptions = event.showThreeSubscriptionOptions,
              showCloseButtonWithDelay = event.showCloseButtonWithDelay,
              areSubscriptionsLoaded = true,
              sink = state.flow()
            )
            // ReportLaunch receives the original offers list, not the immutable copy.
            reelEvent.withEffect(newState, ReportLaunch(event.offers))
          }
          is SubscriptionsPlaceholder -> run {
            // Placeholders select the last offer: with three offers the index is 2.
            val item = EntryStore(event.offers.toImmutableList(), event.offers.size - 1)
            // productDetails is null here, so a StartFlow before SubscriptionsLoaded yields
            // NoSelection.
            reelEvent.noEffect(
              ActiveState(
                subscriptions = item,
                productDetails = null,
                videoUiConfig = event.videoUiConfig,
                showTrial = event.showTrial,
                showThreeSubscriptionOptions = event.showThreeSubscriptionOptions,
                showCloseButtonWithDelay = event.showCloseButtonWithDelay,
                areSubscriptionsLoaded = false,
                sink = state.flow()
              )
            )
          }
          is SubscriptionSelected -> when (state) {
            is ActiveState -> reelEvent.withEffect(
              state.copy(subscriptions = state.subscriptions.select(event.offer)),
              SelectedSubscription(state.subscriptions.items, event.offer)
            )
            is LoadingState -> reelEvent.noEffect(state)
            else -> throw NoWhenBranchMatchedException()
          }
          is VideoLoaded -> reelEvent.noEffect(
            if (state is ActiveState) state.copy(
              videoUiConfig = state.videoUiConfig.copy(videoUri = event.uri)
            )
            else state
          )
          else -> throw NoWhenBranchMatchedException()
        }
      }


      // Routes to ContentUpdater's loaded or not-loaded reducer by state type, passing the
      // original p2 and p3 on.
      2 -> run {
        val notice = p1 as UpdateBuilder
        val state = p2 as StateSource
        when (state) {
          is LoadedState -> ContentUpdater.loadedReducer
          is NotLoadedState -> ContentUpdater.notLoadedReducer
          else -> throw NoWhenBranchMatchedException()
        }.invoke(notice, p2, p3) as Updated
      }

      // Before loading, only NoopEvent and ReadyState act; every other picker event leaves state
      // unchanged.
      3 -> run {
        val notice = p1 as UpdateBuilder
        val state = p2 as NotLoadedState
        val event = p3 as PickerEvent
        when (event) {
          NoopEvent -> notice.withEffect(state, NoopEffect)
          is ReadyState -> run {
            val resultSource = ContentUpdater.toResultSource(event)
            // The gallery and query children each get a MappedSink over the same notice.eventSink,
            // which passes their events through their own constructor first.
            val mediaProvider = MappedSink(LocalEventConstructor, notice.eventSink)
            val localMediaController = StyleLoadingState(sink = mediaProvider)
            val imagePickerSink = MappedSink(UnsplashEventConstructor, notice.eventSink)
        
            // Query results start as empty paging data until a DataUpdatedEvent replaces them in
            // the query reducer.
            val pickerState = QueryState(
              data = flowOf(PagingData.empty()),
              sink = imagePickerSink
            )
        
            // Loading opens on the Gallery tab, not processing, and emits two effects at once:
            // load directories and open the query child.
            notice.withEffects(
              model = LoadedState(
                gallery = localMediaController,
                unsplash = pickerState,
                selectedTab = MediaSource.Gallery,
                isProcessing = false,
                picker = resultSource,
                withCloseIcon = event.withCloseIcon,
                context = event.context,
                sink = notice.eventSink
              ),

              effects = *arrayOf(
                GalleryEffectEvent(LoadDirectories),
                UnsplashEffectState(UnsplashOpen)
              )
            )
          }
          else -> notice.noEffect(state)
        }
      }

      // After loading, child events go to nested reducers, and selection events update the picker.
      4 -> run {
        val notice = p1 as UpdateBuilder
        val state = p2 as LoadedState
        val event = p3 as PickerEvent
        when {
          // While processing, only NoopEvent, ProcessingState and SelectTab pass. For example, a
          // media tap during processing returns the same state with no effect.
          state.isProcessing && event != NoopEvent && event !is ProcessingState && event !is SelectTab -> notice.noEffect(state)
          event is GalleryEventState -> run {
            // delegate receives the gallery child state, the unwrapped inner event and the two
            // constructor refs. Its state and effect are copied back, and the state is cast to
            // StateProvider, the type reducer 5 dispatches on.
            val next = notice.delegate(
              Sizes.sizeSmall,
              state.gallery,
              event.event,
              GalleryEventCtorRef as (Any?) -> Any?,
              GalleryEffectCtorRef as (Any?) -> Any?
            )
        
            notice.withEffect(
              model = state.copy(gallery = next.state as StateProvider),
              effect = next.effect
            )
          }
          // Same nesting for the query child, whose returned state must be a QueryState.
          event is UnsplashEventState -> run {
            val next = notice.delegate(
              DefaultSpacingHolder.spacing,
              state.unsplash,
              event.event,
              UnsplashEventCtorRef as (Any?) -> Any?,
              UnsplashEffectCtorRef as (Any?) -> Any?
            )
        
            notice.withEffect(
              model = state.copy(unsplash = next.state as QueryState),
              effect = next.effect
            )
          }
          // Switching tabs is a pure state change and is allowed even while processing.
          event is SelectTab -> notice.noEffect(state.copy(selectedTab = event.tab))
          else -> if (event is MediaSelectedState) {
            // A single picker toggles. With nothing selected, the tapped media is selected and
            // closeOnSelect comes from the picker. With an item already selected, any tap clears
            // it and never closes.
            val (nextSelection, closeOnSelect) = when (state.picker) {
              is SingleItemPicker -> when (state.picker.selectedItem) {
                null -> state.picker.copy(selectedItem = event.media) to state.picker.closeOnSelect
                else -> state.picker.copy(selectedItem = null) to false
              }
        
              is MultipleItemPicker -> state.picker.copy(
                items = when (event.media) {
                  in state.picker.items -> state.picker.items - event.media
                  else -> when (state.picker.slots.size) {
                    state.picker.items.size -> state.picker.items
                    else -> state.picker.items + event.media
                  }
                }
              ) to false
              else -> throw NoWhenBranchMatchedException()
            }
        
            // Always emits MediaSelectedEvent with the new selection's flow, and also
            // ProcessMediaEvent when closeOnSelect is true, both mapped through effectMapper.
            notice.withEffect(
              model = state.copy(picker = nextSelection),
      
              effect = CombinedEffect(listOf(
                notice.effectMapper(MediaSelectedEvent(nextSelection.flow)) as Action,

                if (closeOnSelect) {
                  notice.effectMapper(ProcessMediaEvent(nextSelection.flow)) as Action
                } else {
                  // NoopAction fills the second slot when there is nothing to process.
                  NoopAction.INSTANCE
                }
              ))
            )
          } else when (event) {
            NoopEvent -> notice.withEffect(state, NoopEffect)
            // Processes the current selection without changing state.
            ProcessSelected -> notice.withEffect(state, ProcessMediaEvent(state.picker.flow))
            is ProcessingState -> notice.noEffect(state.copy(isProcessing = event.isProcessing))
            is ReadyState -> notice.noEffect(
              state.copy(
                picker = ContentUpdater.toResultSource(event),
                withCloseIcon = event.withCloseIcon,
                context = event.context
              )
            )
            // Reports the screen as shown, passing along the context stored in state.
            ShownEvent -> notice.withEffect(state, ShownState(state.context))
            else -> throw NoWhenBranchMatchedException()
          }
        }
      }

      // Chooses the gallery sub-reducer by state type and forwards all three arguments; any other
      // StateProvider throws.
      5 -> run {
        val notice = p1 as UpdateBuilder
        val state = p2 as StateProvider
        when (state) {
          is StyleLoadedState -> Sizes.paddingStart
          is NoPermissionState -> Sizes.paddingEnd
          is StyleLoadingState -> Sizes.sizeLarge
          else -> throw NoWhenBranchMatchedException()
        }.invoke(notice, p2, p3) as Updated
      }

      // GalleryLoaded switches to the loaded state with the first directory selected. Refresh
      // re-emits LoadDirectories, PermissionDenied moves to NoPermissionState, and anything else
      // is ignored.
      6 -> run {
        val notice = p1 as UpdateBuilder
        val state = p2 as StyleLoadingState
        val event = p3 as GalleryEvent
        when (event) {
          is GalleryLoaded -> notice.noEffect(StyleLoadedState(EntryStore(event.directories, 0), notice.eventSink))
          Refresh -> notice.withEffect(state, LoadDirectories)
          PermissionDenied -> notice.noEffect(NoPermissionState(notice.eventSink))
          else -> notice.noEffect(state)
        }
      }

      else -> run {
        // New data replaces the paging flow and keeps the existing sink. Queries and item
        // selections leave state as is and only emit matching effects.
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
