package app.lookup

import androidx.datastore.core.DataStoreFactory
import app.enums.ItemKey
import app.enums.ItemRef
import app.enums.OnboardingResult
import app.splittest.DataStore
import app.splittest.Serializer
import app.splittest.SplitTestEntryList
import arrow.optics.Iso
import datastore.DataStoreImpl
import java.io.File
import java.nio.file.Files
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.cancelAndJoin
import kotlinx.coroutines.job
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The groups the backend puts the user in, kept in the split tests' file and read by the app. */
@RunWith(RobolectricTestRunner::class)
class SplitTestGroupsTest {
    private val file = File(Files.createTempDirectory("split-tests").toFile(), "split_tests.pb")

    private fun repository(scope: CoroutineScope) = TaskRepository(
        DataStore(
            DataStoreImpl(
                DataStoreFactory.create(Serializer, scope = scope) { file },
                Iso(get = { it.entries }, reverseGet = { SplitTestEntryList(it) }),
            ),
        ),
    )

    @Test
    fun aBackendGroupIsKeptUntilTheBackendDropsTheTest() = runBlocking {
        val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)
        try {
            val tests = repository(scope)
            // A test with no stored group is in the control group.
            assertEquals(OnboardingResult.A, tests.getTaskStatus(ItemRef.PAYWALL_CLOSE_DELAY))

            tests.upsertTestState(ItemRef.PAYWALL_CLOSE_DELAY, OnboardingResult.B, ItemKey.Backend)
            tests.upsertTestState(ItemRef.ANALYZING_SCREEN, OnboardingResult.C, ItemKey.Backend)
            tests.upsertTestState(ItemRef.ANALYZING_SCREEN, OnboardingResult.D, ItemKey.Backend)
            assertEquals(OnboardingResult.B, tests.getTaskStatus(ItemRef.PAYWALL_CLOSE_DELAY))
            assertEquals(
                mapOf(ItemRef.PAYWALL_CLOSE_DELAY to OnboardingResult.B, ItemRef.ANALYZING_SCREEN to OnboardingResult.D),
                tests.getTaskStatuses().filterValues { it != OnboardingResult.A },
            )
            assertEquals(setOf(ItemRef.PAYWALL_CLOSE_DELAY, ItemRef.ANALYZING_SCREEN), tests.getTaskStateByReference(ItemKey.Backend).keys)

            // The backend no longer runs the paywall test: its group is dropped.
            tests.deleteMissingKey(ItemRef.PAYWALL_CLOSE_DELAY.id, ItemKey.Backend)
            assertEquals(OnboardingResult.A, tests.getTaskStatus(ItemRef.PAYWALL_CLOSE_DELAY))
        } finally {
            scope.coroutineContext.job.cancelAndJoin()
        }
        // The groups are in the file for the next start.
        val scope2 = CoroutineScope(SupervisorJob() + Dispatchers.IO)
        try {
            assertEquals(OnboardingResult.D, repository(scope2).getTaskStatus(ItemRef.ANALYZING_SCREEN))
        } finally {
            scope2.cancel()
        }
    }
}
