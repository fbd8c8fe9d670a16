package app.music.ui

import app.analytics.events2.Analytics
import app.media6.PlayerState
import kotlinx.coroutines.CoroutineScope

/** Collects events from [source] and forwards them through [ErrorEventCollector] kind 0. */
class TemplateFlowCollector(
    private val source: PlayerState,
    private val mapper: Analytics,
) {
    /**
     * Suspends until the event flow completes, because collect returns only then.
     */
    suspend operator fun invoke(scope: CoroutineScope) {
        source.eventFlow.collect(ErrorEventCollector(mapper, 0))
    }
}
