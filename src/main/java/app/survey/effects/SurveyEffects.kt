package app.survey.effects

import androidx.compose.runtime.MutableState
import androidx.navigation.NavHostController
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import survey.screen.CollectFloatContinuationB
import survey.screen.SurveyViewModel

/**
 * The survey dialog's effect (HomeScreenLambda's survey case, run once as a LaunchedEffect): it
 * follows the view model's signals, and when the survey closes (CollectFloatContinuationB) it hides
 * the card and leaves the dialog's route. The last argument is the coroutine's completion, null
 * when the effect is built.
 */
class SurveyEffects(
    private val viewModel: SurveyViewModel,
    private val navController: NavHostController,
    private val showSurveyCard: MutableState<Boolean>,
    completion: Continuation<Unit>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.events.collect { signal ->
            if (signal == CollectFloatContinuationB) {
                showSurveyCard.value = false
                navController.popBackStack()
            }
        }
    }
}
