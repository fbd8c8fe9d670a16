/*
 * Drives the graph's PromotionViewModel through its questionnaire under Robolectric and checks
 * that an answer picked for the usage question is stored in the onboarding config and brings in
 * the blog follow-up. One coroutine copies the stored answers into a local map and another keeps
 * the state flow collected. Each step sends an event through the view model's sink, then polls the
 * main looper until the Ready state shows the expected question.
 */
package app.processing

import androidx.lifecycle.viewModelScope
import androidx.test.core.app.ApplicationProvider
import app.category.Answer
import app.category.AreaOfBlogQuestion
import app.category.IntroQuestion
import app.category.WhyUseAppQuestion
import app.testing.appGraph
import app.testing.awaitMainLooper
import app.testing.graphViewModel
import app.testing.startFirebase
import com.landetia.android.app.AppCore
import kotlinx.coroutines.launch
import onboarding.config.OnboardingConfigStore
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The questionnaire over the graph's PromotionViewModel: an answer is kept in the onboarding settings. */
@RunWith(RobolectricTestRunner::class)
class QuestionnaireAnswerTest {
    @Test
    fun anAnswerIsKeptAndPicksTheFollowUpQuestion() {
        startFirebase(ApplicationProvider.getApplicationContext<AppCore>())
        val graph = appGraph()
        val viewModel = graphViewModel(graph, PromotionViewModel::class)
        // Starts empty, so a missing emission makes the final lookup return null and the assertion
        // fail instead of throwing.
        var kept: Map<*, *> = emptyMap<Any, Any>()
        // Casts down to the concrete repository and config store to reach answersProperty; each
        // emission replaces the whole map, and a null emission leaves it empty.
        viewModel.viewModelScope.launch {
            (graph.onboardingRepository.get() as app.account.OnboardingRepository).config.let { it as OnboardingConfigStore }
                .answersProperty.collect { answers -> kept = answers?.answers.orEmpty().associate { it as Pair<*, *> } }
        }
        // An empty collector keeps a subscriber on the state flow while the test polls its value.
        viewModel.viewModelScope.launch { viewModel.stateFlow().collect {} }
        // Yields null until the state is Ready, so the waits keep polling instead of failing on a
        // cast.
        val ready = { viewModel.stateFlow().value as? Ready }
        awaitMainLooper(300) { ready()?.questions?.current?.question?.question == IntroQuestion.question }

        // Past the intro, the usage question: "Blogger".
        viewModel.sink.invoke(Next)
        awaitMainLooper(300) { ready()?.questions?.current?.question?.question == WhyUseAppQuestion.question }
        viewModel.sink.invoke(Select(Answer("Blogger")))

        // Kept under its question; the questions reload from it with the blog follow-up next.
        awaitMainLooper(300) { ready()?.questions?.get(2)?.question?.question == AreaOfBlogQuestion.question }
        assertEquals(listOf(Answer("Blogger")), kept[WhyUseAppQuestion.question])
        // The usage question is still current, now holding the answer, while index 2 is the
        // follow-up.
        assertEquals(listOf(Answer("Blogger")), ready()!!.questions.current.answers)
    }
}
