/*
 * Walks the graph's questionnaire view model through its first answers, then reads the Amplitude
 * uploads recorded by BackendStub to check the identify that results. Each action goes through the
 * view model's sink only after awaitMainLooper has seen the Ready state show the question that
 * action answers.
 */
package analytics

import androidx.lifecycle.viewModelScope
import androidx.test.core.app.ApplicationProvider
import app.analytics2.AmplitudeTracker
import app.backend.BackendStub
import app.category.Answer
import app.category.AreaOfBlogQuestion
import app.category.IntroQuestion
import app.category.WhyUseAppQuestion
import app.processing.Next
import app.processing.PromotionViewModel
import app.processing.Ready
import app.processing.Select
import app.testing.appGraph
import app.testing.awaitMainLooper
import app.testing.graphViewModel
import app.testing.startFirebase
import com.landetia.android.app.AppCore
import kotlinx.coroutines.launch
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.net.URL

/** A user property the app sets, from where it sets it to Amplitude's upload, through the graph's analytics. */
@RunWith(RobolectricTestRunner::class)
class UserPropertiesTest {
    @get:Rule
    val backend = BackendStub()

    @Test
    fun theQuestionnairesUsageAnswerBecomesTheProfessionUserProperty() {
        startFirebase(ApplicationProvider.getApplicationContext<AppCore>())
        val graph = appGraph()
        val viewModel = graphViewModel(graph, PromotionViewModel::class)
        // Collects in the view model's own scope so the state flow has a subscriber while the test
        // polls its value.
        viewModel.viewModelScope.launch { viewModel.stateFlow().collect {} }
        // Gives null until the state is Ready.
        val ready = { viewModel.stateFlow().value as? Ready }
        awaitMainLooper(300) { ready()?.questions?.current?.question?.question == IntroQuestion.question }
        viewModel.sink.invoke(Next)
        awaitMainLooper(300) { ready()?.questions?.current?.question?.question == WhyUseAppQuestion.question }

        // Choosing Blogger on the why-use question is the answer expected to become the profession
        // property.
        viewModel.sink.invoke(Select(Answer("Blogger")))
        // Kept first (the questions reload with its follow-up), then sent on with Next.
        awaitMainLooper(300) { ready()?.questions?.get(2)?.question?.question == AreaOfBlogQuestion.question }
        viewModel.sink.invoke(Next)

        val amplitude = (graph.amplitudeTracker.get() as AmplitudeTracker).amplitude
        var identify: String? = null
        // Each try flushes the tracker's queue to the stub and rereads the recorded uploads until
        // an identify event is among them.
        awaitMainLooper(300) {
            amplitude.flush()
            Thread.sleep(100)
            identify = Json.parseToJsonElement(URL("${backend.url}/stub/amplitude").readText()).jsonArray.map { it.jsonObject }
                .firstOrNull { it["event_type"]!!.jsonPrimitive.content == "\$identify" }?.get("user_properties")?.toString()
            identify != null
        }
        // The whole user_properties text must match, so the answer is set as a one-item list under
        // the profession key and no other property is in that identify.
        assertEquals("""{"${'$'}set":{"onboarding profession":["Blogger"]}}""", identify)
    }
}
