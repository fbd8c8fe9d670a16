package app.survey.effects

import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.DisposableEffectScope
import androidx.compose.runtime.MutableState
import androidx.navigation.NavBackStackEntry
import app.analytics.events2.Analytics

/**
 * The survey dialog's card effect (HomeScreenLambda's survey case, run once as a DisposableEffect
 * while the dialog's route is composed; the compiled form calls it as a four-argument
 * IntroStateProvider of kind 5, a name the banners' interface holds): the card shows once the
 * dialog is up; SurveyEffects hides it when the survey closes. The dialog's entry and the screen's
 * analytics are the call's keys; no file shows any other use of them.
 */
class SurveyCardEffect(
    private val entry: NavBackStackEntry,
    private val analytics: Analytics,
    private val showSurveyCard: MutableState<Boolean>,
) : (DisposableEffectScope) -> DisposableEffectResult {
    override fun invoke(scope: DisposableEffectScope): DisposableEffectResult {
        showSurveyCard.value = true
        return object : DisposableEffectResult {
            override fun dispose() = Unit
        }
    }
}
