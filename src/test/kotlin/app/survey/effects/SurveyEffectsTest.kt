package app.survey.effects

import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.viewModelScope
import androidx.navigation.NavHostController
import androidx.navigation.compose.ComposeNavigator
import androidx.navigation.compose.composable
import androidx.navigation.createGraph
import androidx.test.core.app.ApplicationProvider
import app.testing.appGraph
import app.testing.awaitMainLooper
import app.testing.graphViewModel
import app.testing.startFirebase
import com.landetia.android.app.AppCore
import kotlinx.coroutines.launch
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import survey.screen.SurveyState

/** The survey dialog's effect over the graph's SurveyViewModel: a route with no survey closes at once. */
@RunWith(RobolectricTestRunner::class)
class SurveyEffectsTest {
    @Test
    fun aSurveyRouteWithoutASurveyLeavesTheDialog() {
        val app = ApplicationProvider.getApplicationContext<AppCore>()
        startFirebase(app)
        val viewModel = graphViewModel(appGraph(), survey.screen.SurveyViewModel::class)
        val navController = NavHostController(app).apply { navigatorProvider.addNavigator(ComposeNavigator()) }
        navController.graph = navController.createGraph("home") { composable("home") {}; composable("survey") {} }
        navController.navigate("survey")
        val shown = mutableStateOf(true)
        viewModel.viewModelScope.launch { SurveyEffects(viewModel, navController, shown, null).invoke(this) }
        // The dialog collects the store's state while it is up: no survey and no link.
        viewModel.viewModelScope.launch { viewModel.stateFlow().collect {} }
        val state = viewModel.stateFlow().value as SurveyState
        assertEquals(null, state.survey)
        awaitMainLooper(300) { navController.currentDestination?.route == "home" }
        assertEquals(false, shown.value)
    }
}
