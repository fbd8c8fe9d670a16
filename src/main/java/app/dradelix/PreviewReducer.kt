package app.dradelix

import app.reel.sink.UpdateBuilder
import app.reel.sink.Updated

/**
 * Only valid in Loading; the cast throws for any other state, so callers must route by state
 * first.
 */
val loadingReducer: UpdateBuilder.(StateProvider, PreviewAction) -> Updated = { state, action ->
    state as LoadingPreviewState
    when (action) {
        // A missing scene, or BannerFactory, resets and closes the screen.
        BannerFactory,
        CollectFloatContinuationB,
        -> withMappedEffect(state, ResetPreview)
        is SceneLoaded -> noEffect(ReadyPreviewState(
            action.scene,
            state.hasSubscription,
            action.previewAppFactory,
            this.eventSink
        ))
        is SubscriptionStatusUpdated -> noEffect(state.copy(hasSubscription = action.hasSubscription))
        else -> throw NoWhenBranchMatchedException()
    }
}

/**
 * Only valid in Loaded. The previewed
 * scene stays; a change of the subscription is kept; BannerFactory (the screen's close, back, or the
 * story played through) resets and closes the screen; anything else leaves the state as it is.
 */
val loadedReducer: UpdateBuilder.(StateProvider, PreviewAction) -> Updated = { state, action ->
    state as ReadyPreviewState
    when (action) {
        BannerFactory -> withMappedEffect(state, ResetPreview)
        is SubscriptionStatusUpdated -> noEffect(state.copy(hasSubscription = action.hasSubscription))
        else -> noEffect(state)
    }
}

// dispatches to the reducer of the current state
val PreviewReducer: UpdateBuilder.(StateProvider, PreviewAction) -> Updated = { state, event ->
    val reducer = when (state) {
        is LoadingPreviewState -> loadingReducer
        is ReadyPreviewState -> loadedReducer
    }
    reducer(this, state, event)
}
