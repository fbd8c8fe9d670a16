package app.navigation2

import androidx.activity.ComponentActivity
import androidx.lifecycle.viewModelScope
import androidx.test.core.app.ApplicationProvider
import app.category.Answer
import app.category.AnswerWithText
import app.category.AreaOfBusinessQuestion
import app.category.ImageAnswer
import app.category.TextAnswerOption
import app.category.WhyUseAppQuestion
import app.navigation.AnalyzingRoute
import app.navigation.AnalyzingV2Route
import app.navigation.ChooseAuthRoute
import app.navigation.OnboardingScreenRoute
import app.processing.Cancel
import app.processing.Next
import app.processing.PromotionViewModel
import app.processing.Ready
import app.processing.Select
import app.testing.appGraph
import app.testing.awaitMainLooper
import app.testing.graphViewModel
import app.testing.startFirebase
import app.testing.screensNavigator
import com.landetia.android.app.AppCore
import kotlinx.coroutines.launch
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** The questionnaire's way out (FlowCollectJob: its signals to EventCollector kind 2) over the graph's PromotionViewModel. */
@RunWith(RobolectricTestRunner::class)
class QuestionnaireNavigationTest {
    @Test
    fun backOnTheFirstQuestionLeavesAndTheLastAnswerOpensTheAnalyzing() {
        startFirebase(ApplicationProvider.getApplicationContext<AppCore>())
        val viewModel = graphViewModel(appGraph(), PromotionViewModel::class)
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        val navigator = screensNavigator(activity, ChooseAuthRoute.route, OnboardingScreenRoute.route, AnalyzingRoute.route, AnalyzingV2Route.route)
        navigator.navigate(OnboardingScreenRoute.route)
        viewModel.viewModelScope.launch { FlowCollectJob(viewModel, navigator).run() }
        viewModel.viewModelScope.launch { viewModel.stateFlow().collect {} }
        val ready = { viewModel.stateFlow().value as? Ready }
        awaitMainLooper(1000) { ready() != null }

        viewModel.sink.invoke(Cancel)
        awaitMainLooper(1000) { navigator.currentDestination?.route == ChooseAuthRoute.route }

        // Again, answering each question with its first answer, to the end.
        navigator.navigate(OnboardingScreenRoute.route)
        repeat(40) {
            if (navigator.currentDestination?.route != OnboardingScreenRoute.route) return@repeat
            val current = ready()!!.questions.current
            val first = current.question.navigation.firstOrNull()
            if (current.answers.isEmpty() && first != null) {
                val id = when (first) {
                    is AnswerWithText -> first.answer
                    is ImageAnswer -> first.answer
                    else -> (first as TextAnswerOption).answer
                }
                // Unanswered, Next stays on the question: the answer then lands on it.
                val unanswered = ready()!!.questions.index
                viewModel.sink.invoke(Next)
                viewModel.sink.invoke(Select(Answer(id)))
                awaitMainLooper(1000) { ready()!!.questions.current.answers.isNotEmpty() }
                assertEquals(unanswered, ready()!!.questions.index)
                // The usage-reason answer picks the following question (AccountTypeLambda: Business Owner, the
                // business area) through the stored answers (a DataStore write), so the questions come back
                // reloaded a while later: wait for that list before Next, or Next and the next Select race it.
                if (current.question.question == WhyUseAppQuestion.question) {
                    awaitMainLooper(1000) { ready()!!.questions.any { it.question.question == AreaOfBusinessQuestion.question } }
                }
            }
            val index = ready()!!.questions.index
            viewModel.sink.invoke(Next)
            awaitMainLooper(1000) { ready()!!.questions.index != index || navigator.currentDestination?.route != OnboardingScreenRoute.route }
        }
        assertEquals(AnalyzingRoute.route, navigator.currentDestination?.route)
    }
}
