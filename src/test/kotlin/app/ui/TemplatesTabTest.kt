package app.ui

import androidx.lifecycle.viewModelScope
import androidx.test.core.app.ApplicationProvider
import app.testing.appGraph
import app.testing.awaitMainLooper
import app.testing.graphViewModel
import app.testing.startFirebase
import com.landetia.android.app.AppCore
import java.time.Duration
import kotlinx.coroutines.launch
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The templates tab as the dashboard opens it: the graph's view model, its store and first effects. */
@RunWith(RobolectricTestRunner::class)
class TemplatesTabTest {

    @Test
    fun theTabShowsTheBundledTemplateCategoriesAndTheReelCategories() {
        startFirebase(ApplicationProvider.getApplicationContext<AppCore>())
        val viewModel = graphViewModel(appGraph(), ReelsViewModel::class)
        // The store starts with its first collector, as the tab's screen collects it.
        val screen = viewModel.viewModelScope.launch { viewModel.state.collect {} }
        fun categories() = (viewModel.state.value as? TemplatesState)?.templates?.keys?.map { it.name }.orEmpty()
        try {
            awaitMainLooper(500, Duration.ofMillis(10)) { categories().containsAll(listOf("Minimal", "Birthday")) }
            // Each reel category is present beside the story categories, empty or not.
            assertTrue(categories().containsAll(listOf("popular", "love")))
        } finally {
            screen.cancel()
        }
    }
}
