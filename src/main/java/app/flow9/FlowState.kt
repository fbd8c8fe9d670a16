package app.flow9

/** A state of the lift-music load (emitLatestTrack): [LoadingState], [SuccessState] or [ErrorState]. */
sealed interface FlowState

/** The lift-music categories are loading. */
data object LoadingState : FlowState
