package app.reel

import androidx.core.os.bundleOf
import androidx.lifecycle.viewModelScope
import androidx.test.core.app.ApplicationProvider
import app.intent.IntentLauncher
import app.itemsource.Holder
import app.testing.aReel
import app.testing.appGraph
import app.testing.awaitMainLooper
import app.testing.graphViewModel
import app.testing.startFirebase
import com.landetia.android.app.AppCore
import java.time.Duration
import kotlinx.coroutines.async
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper

/**
 * The reel export's view model as the graph makes it (FeatureFactory 18) for the export route's reel id: the
 * reel made in the maker (its temporary store) loads and its export starts (it waits on the storage permission,
 * which no activity answers here); a failed export is retried, a finished one (opened from the main screen) counts
 * for rate-us and is shared to the link of its file, and back
 * closes the screen, as a missing id does.
 */
@RunWith(RobolectricTestRunner::class)
class ReelExportTest {
    private val app = ApplicationProvider.getApplicationContext<AppCore>()
    private val reel = aReel()

    private lateinit var export: ReelViewModel

    @After
    fun clear() = runBlocking {
        export.reelRepository.clearStorages(setOf(Holder.Temporary))
        export.rateUsExportedUseCase.repository.setExported(false)
    }

    @Test
    fun aMadeReelStartsExportingAndBackClosesTheScreen() {
        startFirebase(app)
        export = graphViewModel(appGraph(), ReelViewModel::class, bundleOf("id" to reel.id.toString(), "context" to "main"))
        runBlocking { export.reelRepository.saveReel(reel, Holder.Temporary) }
        val screen = export.viewModelScope.launch { export.stateFlow().collect {} }
        val closed = export.viewModelScope.async { export.events.first() }
        try {
            awaitMainLooper(500, Duration.ofMillis(10)) { export.stateFlow().value is ProcessingReelState }
            assertEquals(reel, (export.stateFlow().value as ProcessingReelState).reel)
            export.sink.invoke(ProcessingFailedEvent)
            awaitMainLooper(500, Duration.ofMillis(10)) { export.stateFlow().value is FailedReelState }
            export.sink.invoke(RetryClicked)
            awaitMainLooper(500, Duration.ofMillis(10)) { export.stateFlow().value is ProcessingReelState }
            export.sink.invoke(ProcessingCompleteEvent("content://exported/reel.mp4"))
            awaitMainLooper(500, Duration.ofMillis(10)) { export.stateFlow().value is CompletedReelState }
            // Opened from the main screen (the route's "context"), the export counts for rate-us.
            awaitMainLooper(500, Duration.ofMillis(10)) { runBlocking { export.rateUsExportedUseCase.repository.exported.first() } }
            val opened = export.viewModelScope.async { export.browserManager.intents().first() as IntentLauncher }
            export.sink.invoke(ShareClicked)
            awaitMainLooper(500, Duration.ofMillis(10)) { opened.isCompleted }
            assertEquals("content://exported/reel.mp4", runBlocking { opened.await() }.intent.data.toString())
            export.sink.invoke(BackClicked)
            awaitMainLooper(500, Duration.ofMillis(10)) { closed.isCompleted }
            assertEquals(ExportReset, runBlocking { closed.await() })
        } finally {
            screen.cancel()
        }

        val missing = graphViewModel(appGraph(), ReelViewModel::class)
        val missingClosed = missing.viewModelScope.async { missing.events.first() }
        missing.viewModelScope.launch { missing.stateFlow().collect {} }
        try {
            awaitMainLooper(500, Duration.ofMillis(10)) { missingClosed.isCompleted }
            assertEquals(ExportReset, runBlocking { missingClosed.await() })
        } finally {
            // The export's wait for the permission ends with the view model's scope.
            export.viewModelScope.cancel()
            missing.viewModelScope.cancel()
            ShadowLooper.idleMainLooper()
        }
    }
}
