/*
 * Checks that AnalyzingViewModel combines two stores into one state: the main goal answer saved in
 * the onboarding config and the analyzing screen's split-test group. The answer goes into
 * OnboardingConfigStore and the group into a TaskRepository over a DataStore file in a fresh
 * temporary directory. Both reach the view model through OnboardingRepository and the same
 * TaskRepository. The test waits for the first AnalyzingState in which both the goal and
 * isAnimated are set.
 */
package app.onboarding.analyzing2

import androidx.datastore.core.DataStoreFactory
import androidx.test.core.app.ApplicationProvider
import app.account.OnboardingRepository
import app.category.Answer
import app.category.MainGoalQuestion
import app.enums.ItemKey
import app.enums.ItemRef
import app.enums.OnboardingResult
import app.lookup.TaskRepository
import app.splittest.DataStore
import app.splittest.Serializer
import app.splittest.SplitTestEntryList
import arrow.optics.Iso
import com.landetia.android.app.AppCore
import datastore.DataStoreImpl
import java.io.File
import java.nio.file.Files
import kotlinx.collections.immutable.persistentListOf
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.test.UnconfinedTestDispatcher
import kotlinx.coroutines.test.resetMain
import kotlinx.coroutines.test.setMain
import kotlinx.coroutines.withTimeout
import onboarding.config.Answers
import onboarding.config.OnboardingConfigStore
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@OptIn(ExperimentalCoroutinesApi::class)
@RunWith(RobolectricTestRunner::class)
class AnalyzingViewModelTest {
    @After
    fun resetMain() = Dispatchers.resetMain()

    @Test
    fun theAnalyzingScreenShowsTheSavedMainGoal() = runBlocking {
        // Installed before the view model is built; the @After method resets it.
        Dispatchers.setMain(UnconfinedTestDispatcher())
        // The DataStore runs on this scope, and cancelling it in finally releases the store's
        // file.
        val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)
        try {
            val config = OnboardingConfigStore(ApplicationProvider.getApplicationContext<AppCore>())
            // The questionnaire kept its main goal answer.
            config.answersProperty.update {
                Answers(persistentListOf<Any?>(MainGoalQuestion.question to persistentListOf(Answer("Promote business"))))
            }
            // A new temporary directory per run, so no earlier test's split-test state is read.
            // Reruns in the same JVM also never open a second DataStore on a file that already has
            // an active one.
            val file = File(Files.createTempDirectory("split-tests").toFile(), "split_tests.pb")
            val splitTests = TaskRepository(
                DataStore(
                    DataStoreImpl(
                        DataStoreFactory.create(Serializer, scope = scope) { file },
                        Iso(get = { it.entries }, reverseGet = { SplitTestEntryList(it) }),
                    ),
                ),
            )

            // The backend put the user in the analyzing screen's test group B (the animated form).
            splitTests.upsertTestState(ItemRef.ANALYZING_SCREEN, OnboardingResult.B, ItemKey.Backend)

            // The repository and the view model share one TaskRepository, so the group written
            // above is the one the view model reads.
            val viewModel = AnalyzingViewModel(OnboardingRepository(config, splitTests), splitTests)

            val state = withTimeout(5_000) {
                // The state may first come with goal or isAnimated still null while the stores
                // load, so only a state with both set is taken.
                viewModel.stateFlow().first { (it as AnalyzingState).goal != null && it.isAnimated != null }
            } as AnalyzingState
            assertEquals(Answer("Promote business"), state.goal)
            // Group B is the animated form, so isAnimated is true.
            assertEquals(true, state.isAnimated)
        } finally {
            scope.cancel()
        }
    }
}
