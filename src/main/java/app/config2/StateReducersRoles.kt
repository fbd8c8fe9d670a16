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

      // The picker (2-6) and Unsplash search (else) cases are built in StateReducers.kt.
    }

}
