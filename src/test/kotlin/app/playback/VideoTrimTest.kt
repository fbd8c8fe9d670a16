package app.playback

import app.testing.awaitMainLooper
import androidx.lifecycle.SavedStateHandle
import androidx.test.core.app.ApplicationProvider
import app.analytics.events2.Analytics
import app.analytics.events2.AnalyticsEvent
import app.analytics4.TrimRangeEvent
import java.util.UUID
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import trim.serializer.TrimResult

/** The trim screen's view model: the range chosen is saved for the layer and handed back; cancel closes. */
@RunWith(RobolectricTestRunner::class)
class VideoTrimTest {
    private val layer = UUID.randomUUID()
    private val tracked = mutableListOf<AnalyticsEvent>()
    private val viewModel = TrimViewModel(
        SavedStateHandle(
            mapOf(
                "duration" to "10000",
                "trim_range_start" to "2000",
                "trim_range_end" to "7000",
                "layer_id" to layer.toString(),
            )
        ),
        VideoFramesRetriever(ApplicationProvider.getApplicationContext()),
        object : Analytics {
            override fun track(event: AnalyticsEvent) {
                tracked += event
            }
        },
    )

    private val signals = mutableListOf<Any?>()

    /** Runs the main looper until [done] holds (the store updates on a background dispatcher). */
    private fun await(done: () -> Boolean) = awaitMainLooper(200, done = done)

    @Test
    fun chosenRangeIsSavedForTheLayer() {
        viewModel.viewModelScope.launch { viewModel.stateFlow().collect {} }
        viewModel.viewModelScope.launch { viewModel.events.collect { signals += it } }
        val opened = viewModel.trimState.value
        assertEquals(2000L..7000L, opened.trimRange)
        assertEquals(5000L, opened.initialTrimDuration)

        opened.sink(TrimRangeChanged(1000, 4000))
        await { viewModel.trimState.value.trimRange == 1000L..4000L }

        viewModel.trimState.value.sink(TrimSaveClicked)
        await { signals.isNotEmpty() }
        assertEquals(listOf(SaveTrimResultAction(TrimResult(1000, 4000, layer))), signals)
        assertEquals(listOf(TrimRangeEvent(5000, 3000)), tracked)

        viewModel.trimState.value.sink(TrimCancelled)
        await { signals.size == 2 }
        assertEquals(StartTrimAction, signals[1])
    }
}
