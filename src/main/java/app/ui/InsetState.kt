package app.ui

import app.reel.sink.UpdateBuilder

/**
 * One of StateDispatcher's reducers (BannerLambda, HomeScreenLambda 0, EmptyStateReducer): the
 * builder, the tab's current state and the update give the next state and its effect.
 */
typealias InsetState = (UpdateBuilder, IntroStateProvider?, IntroUpdate) -> Any?
