package app.dradelix

import app.reel.sink.UpdateBuilder
import app.reel.sink.Updated

/**
 * Only valid in Loading; the cast throws for any other state, so callers must route by state
 * first.
 */
val loadingReducer: UpdateBuilder.(PreviewUiState, PreviewAction) -> Updated = { state, action ->
    state as PreviewUiState.Loading
    when (action) {
        // A missing scene, or BannerFactory, resets and closes the screen.
        BannerFactory,
        CollectFloatContinuationB,
        -> state.withEffect(effectMapper(ResetPreview))
        is SceneLoaded -> PreviewUiState.Loaded(
            action.scene,
            state.isSubscribed,
            action.previewAppFactory,
            this.eventSink
        ).withEmptyEffect()
        is SubscriptionChanged -> state.copy(isSubscribed = action.isSubscribed).withEmptyEffect()
    }
}

// dispatches to the reducer of the current state
val PreviewReducer: UpdateBuilder.(PreviewUiState, PreviewAction) -> Updated = { state, event ->
    val reducer = when (state) {
        is PreviewUiState.Loading -> loadingReducer
        is PreviewUiState.Loaded -> loadedReducer
    }
    reducer(this, state, event)
}
