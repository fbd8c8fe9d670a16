package onboarding.config

import androidx.test.core.app.ApplicationProvider
import app.category.Answer
import app.category.MainGoalQuestion
import app.category.WherePostQuestion
import app.category.Question
import com.landetia.android.app.AppCore
import kotlinx.collections.immutable.persistentListOf
import app.flow2.MappedFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class OnboardingAnswersTest {
    @Test
    fun questionnaireAnswersAreKept() = runBlocking {
        val store = OnboardingConfigStore(ApplicationProvider.getApplicationContext<AppCore>())
        assertNull(store.answersProperty.first())

        // The questionnaire's own questions (the Java singletons) and their answers.
        val goal = MainGoalQuestion.question
        val platform = WherePostQuestion.question
        // Each step's answers are put under its question, as the questionnaire's update does.
        val put = { question: Question, answers: List<Answer> ->
            { old: Any? ->
                val kept = (old as Answers?)?.answers.orEmpty().filter { (it as Pair<*, *>).first != question }
                Answers(persistentListOf<Any?>().addAll(kept).add(question to persistentListOf<Answer>().addAll(answers)))
            }
        }
        store.answersProperty.update(put(goal, listOf(goal.variants[1])))
        store.answersProperty.update(put(platform, listOf(platform.variants[0], platform.variants[2])))
        store.answersProperty.update(put(goal, listOf(goal.variants[0])))

        val saved = store.answersProperty.first()!!.answers.associate { it as Pair<*, *> }
        assertEquals(mapOf(platform to listOf(Answer("Instagram"), Answer("TikTok")), goal to listOf(Answer("Boost sales"))), saved)

        // The onboarding repository's status flow (MappedFlow kind 15) gives them as a map, as the
        // analyzing screen reads its goal; with nothing saved, an empty map.
        val status = MappedFlow(store.answersProperty, 15).first() as Map<*, *>
        assertEquals(saved, status)
        assertEquals(emptyMap<Any, Any>(), MappedFlow(flowOf(null), 15).first())
    }
}
