/*
 * Tests TaskRepository, which keeps split-test groups in a DataStore file inside a fresh temporary
 * folder. The first test stores groups directly and reads them back per test, all at once and by
 * origin, drops one, then opens a second repository on the same file to see that the rest
 * persisted. The second test registers a device with the stub backend and runs SplitTestWorker. It
 * then compares the stored groups and the first tracked SplitTestConfig event with the groups the
 * backend hands that device.
 */
package app.lookup

import androidx.datastore.core.DataStoreFactory
import androidx.test.core.app.ApplicationProvider
import app.analytics.events2.Analytics
import app.analytics.events2.AnalyticsEvent
import app.analytics.events2.SplitTestConfig
import app.backend.BackendStub
import app.backend.registerDevice
import com.landetia.android.app.AppCore
import org.junit.Rule
import splittest.SplitTestWorker
import java.net.URL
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
    /**
     * The stub backend runs as a JUnit rule; its url is where the second test asks for the groups
     * it gave out.
     */
    @get:Rule
    val backend = BackendStub()

    /**
     * Each test instance gets its own temporary folder; both repositories in the first test open
     * this same file.
     */
    private val file = File(Files.createTempDirectory("split-tests").toFile(), "split_tests.pb")

    /**
     * The Iso converts between the SplitTestEntryList the file holds and its entries list, which
     * is what the repository works with; the DataStore runs on the scope passed in.
     */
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
            // The second upsert for ANALYZING_SCREEN replaces C, so only D is expected below.
            tests.upsertTestState(ItemRef.ANALYZING_SCREEN, OnboardingResult.D, ItemKey.Backend)
            assertEquals(OnboardingResult.B, tests.getTaskStatus(ItemRef.PAYWALL_CLOSE_DELAY))
            // getTaskStatuses can list tests with no stored group as A, so those are filtered out
            // before comparing with the two stored groups.
            assertEquals(
                mapOf(ItemRef.PAYWALL_CLOSE_DELAY to OnboardingResult.B, ItemRef.ANALYZING_SCREEN to OnboardingResult.D),
                tests.getTaskStatuses().filterValues { it != OnboardingResult.A },
            )
            assertEquals(setOf(ItemRef.PAYWALL_CLOSE_DELAY, ItemRef.ANALYZING_SCREEN), tests.getTaskStateByReference(ItemKey.Backend).keys)

            // The backend no longer runs the paywall test: its group is dropped.
            tests.deleteMissingKey(ItemRef.PAYWALL_CLOSE_DELAY.id, ItemKey.Backend)
            assertEquals(OnboardingResult.A, tests.getTaskStatus(ItemRef.PAYWALL_CLOSE_DELAY))
        } finally {
            // cancelAndJoin waits until the first scope is done, so its DataStore is not still
            // active on the file when the second one opens it.
            scope.coroutineContext.job.cancelAndJoin()
        }
        // The groups are in the file for the next start.
        val scope2 = CoroutineScope(SupervisorJob() + Dispatchers.IO)
        try {
            // A new repository on the same file reads D, so the upserts reached the file rather
            // than staying in memory.
            assertEquals(OnboardingResult.D, repository(scope2).getTaskStatus(ItemRef.ANALYZING_SCREEN))
        } finally {
            scope2.cancel()
        }
    }

    @Test
    fun theStartUpWorkerKeepsTheBackendsGroupsAndReportsThem() = runBlocking {
        val app = ApplicationProvider.getApplicationContext<AppCore>()
        val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)
        try {
            // registerDevice's results are destructured by position; the second one is not used.
            val (client, _, device, connection, provider) = registerDevice(app, scope)
            val tests = repository(scope)
            // A group the backend no longer gives is replaced by the one it gives now.
            tests.upsertTestState(ItemRef.ANALYZING_SCREEN, OnboardingResult.E, ItemKey.Backend)
            val tracked = mutableListOf<AnalyticsEvent>()
            val analytics = object : Analytics {
                override fun track(event: AnalyticsEvent) { tracked += event }
            }

            // The worker gets the device's groups through the client, stores them in tests and
            // reports them to analytics.
            SplitTestWorker(provider, connection, client, tests, analytics).run()

            // The test asks the stub for the same device's groups, sending the device token
            // header, to have something to compare the worker's result with.
            val given = URL("${backend.url}/v2/split-tests").openConnection()
                .apply { setRequestProperty("X-Device-Token-V2", device.token.value) }
                .getInputStream().bufferedReader().readText()
            // Each match takes a one-digit id and a one-letter variation; for example {"id": 3,
            // "variation": "b"} maps the ItemRef with id 3 to "b".
            val groups = Regex("""\{"id": (\d), "variation": "(\w)"}""").findAll(given)
                .associate { m -> ItemRef.entries.first { it.id == m.groupValues[1].toInt() } to m.groupValues[2] }
            assertEquals(ItemRef.entries.toSet(), groups.keys)
            // Letters are uppercased to name OnboardingResult constants, so "b" must be stored as
            // B, and the E set earlier must be gone.
            assertEquals(groups.mapValues { OnboardingResult.valueOf(it.value.uppercase()) }, tests.getTaskStatuses())
            // The first tracked event must be the config, pairing each test's label with its
            // letter exactly as the backend gave it.
            assertEquals(SplitTestConfig(groups.map { (ref, letter) -> ref.label to letter }), tracked.first())
        } finally {
            scope.coroutineContext.job.cancelAndJoin()
        }
    }
}
