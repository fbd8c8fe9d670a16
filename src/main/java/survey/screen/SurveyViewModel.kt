/*
 * Holds the saved state, browser, analytics and survey data that the effect handlers read. Two
 * SurveyLambda instances wrap this view model for BaseViewModel: mode 0 builds state and mode 1
 * maps effects.
 */
package survey.screen

import androidx.lifecycle.SavedStateHandle
import app.analytics.events2.Analytics
import app.billing.StateReducer
import app.counter.SurveyDataHolder
import base.BaseViewModel
import app.browser.BrowserManager
import callback.Callback
import util.DistanceUtil

class SurveyViewModel(
    val savedStateHandle: SavedStateHandle,
    val browserManager: BrowserManager,
    val analytics: Analytics,
    val surveyRepository: SurveyDataHolder
) : BaseViewModel() {
    override val stateMapper: Function1<Any?, Any?> = SurveyLambda(this,0)
    override val effectChannel: Callback = StateReducer(6)
    override val effectMapper: Function1<Any?, Any?> = DistanceUtil.distanceToLambda(SurveyLambda(this, 1))
}
