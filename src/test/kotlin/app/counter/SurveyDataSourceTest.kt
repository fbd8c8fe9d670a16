/*
 * Checks that the survey counter store, built by SurveyDataSource on the Robolectric application
 * with the default Json, starts with nothing and folds a run of effect updates for one survey into
 * a single stats entry.
 */
package app.counter

import androidx.test.core.app.ApplicationProvider
import app.survey.stats.SurveyId
import app.survey.stats.SurveyStats
import com.landetia.android.app.AppCore
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.Json
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class SurveyDataSourceTest {
    @Test
    fun surveyAnswersAreCountedAndKept() = runBlocking {
        val app = ApplicationProvider.getApplicationContext<AppCore>()
        val store = SurveyDataSource(app, Json).counterStore
        // A fresh store emits null, not an empty map, before any update is written.
        assertNull(store.first())

        // The survey screen's effects: shown (1), closed (0), the survey's link opened (2).
        store.update(CounterUpdate(SurveyId.ImproveLift2, 1))
        store.update(CounterUpdate(SurveyId.ImproveLift2, 1))
        store.update(CounterUpdate(SurveyId.ImproveLift2, 0))
        store.update(CounterUpdate(SurveyId.ImproveLift2, 2))

        // Four updates give one entry whose stats are 2, 1, 1: two updates of kind 1, one of kind
        // 0 and one of kind 2.
        assertEquals(mapOf(SurveyId.ImproveLift2 to SurveyStats(2, 1, 1)), store.first())
    }
}
