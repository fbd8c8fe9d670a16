/*
 * Builds a split-test repository on a DataStore file in a new temp folder, stores a group for one
 * test, and checks that the split tests view model's state lists one group per test. The state is
 * polled up to 300 times, each idling the main looper and sleeping 10 ms, before the single
 * assertion.
 */
package app.flows

import android.os.Looper
import androidx.datastore.core.DataStoreFactory
import app.enums.ItemKey
import app.enums.ItemRef
import app.enums.OnboardingResult
import app.lookup.TaskRepository
import app.splittest.DataStore
import app.splittest.Serializer
import app.splittest.SplitTestEntryList
import arrow.optics.Iso
import datastore.DataStoreImpl
import java.io.File
import java.nio.file.Files
import java.time.Duration
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The debug split tests screen lists the group of every split test, as the app's file keeps them. */
@RunWith(RobolectricTestRunner::class)
class DebugSplitTestsTest {
    @Test
    fun theScreenListsEachTestsGroup() {
        // This scope runs the DataStore's work; the finally block cancels it, so the store's
        // coroutines end even when the assertion fails.
        val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)
        try {
            val file = File(Files.createTempDirectory("split-tests").toFile(), "split_tests.pb")
            // The Iso converts both ways between the stored SplitTestEntryList and its list of
            // entries.
            val tests = TaskRepository(
                DataStore(
                    DataStoreImpl(
                        DataStoreFactory.create(Serializer, scope = scope) { file },
                        Iso(get = { it.entries }, reverseGet = { SplitTestEntryList(it) }),
                    ),
                ),
            )
            // Blocks until the write has finished, so the file holds the group before the view
            // model is made.
            runBlocking { tests.upsertTestState(ItemRef.ANALYZING_SCREEN, OnboardingResult.D, ItemKey.Backend) }

            val viewModel = SplitTestViewModel(tests, tests)
            // One value per ItemRef, in declaration order: D for the stored test, A for every test
            // with nothing stored.
            val expected = ItemRef.entries.map { if (it == ItemRef.ANALYZING_SCREEN) OnboardingResult.D else OnboardingResult.A }
            // About 3 s at most; once the state matches, the remaining rounds do nothing.
            repeat(300) {
                if (viewModel.state.value != expected) {
                    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10))
                    Thread.sleep(10)
                }
            }
            assertEquals(expected, viewModel.state.value)
        } finally {
            scope.cancel()
        }
    }
}
