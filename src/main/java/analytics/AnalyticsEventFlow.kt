package analytics

import android.util.Log
import app.analytics.events2.Analytics
import app.analytics.events2.AnalyticsEvent
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableSharedFlow
import logging.Logger2

/**
 * Passes tracked analytics events on to its collectors through a buffered shared flow.
 * Tracking never suspends; an event is dropped and logged when the buffer is full.
 */
class AnalyticsEventFlow : Analytics, Flow<AnalyticsEvent> {
    /**
     * With replay 0, collectors only see events emitted after they subscribe. SUSPEND with tryEmit
     * means a full 100-event buffer rejects instead of dropping old events.
     */
    val events = MutableSharedFlow<AnalyticsEvent>(
        replay = 0,
        extraBufferCapacity = 100,
        onBufferOverflow = BufferOverflow.SUSPEND
    )

    override fun track(event: AnalyticsEvent) {
        // tryEmit returns false only when a collector lags 100 events behind. With no collectors,
        // events are silently discarded.
        if (!events.tryEmit(event)) Logger2.log(Log.VERBOSE, "Dropped $event", "AnalyticsEventFlow")
    }

    override suspend fun collect(collector: FlowCollector<AnalyticsEvent>) {
        return events.collect(collector)
    }
}
