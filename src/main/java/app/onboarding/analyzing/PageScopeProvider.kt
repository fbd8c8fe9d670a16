package app.onboarding.analyzing

import app.reel.sink.Sink

/**
 * A template preview state (LoadingState, LoadedState): the sink its screen sends events to. The
 * Kotlin form of PageScopeProvider.java, whose getter a Kotlin property cannot override.
 */
interface PageScopeProvider {
    val sink: Sink
}
