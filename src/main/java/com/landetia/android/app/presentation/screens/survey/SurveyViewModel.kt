/*
 * Routes the base class's callbacks to two handlers: an action is submitted to the repository, and
 * a Unit event opens the rate-review link and logs the close. Both paths then close the screen.
 */
package com.landetia.android.app.presentation.screens.survey

import androidx.lifecycle.SavedStateHandle
import analytics.Analytics
import base.BaseViewModel
import browser.BrowserManager
import handler.SurveySubmitHandler
import repository.SurveyRepository
import state.UiState
import survey.SurveyUiState
import util.FlowUtils

internal class SurveyViewModel(
    private val savedStateHandle: SavedStateHandle,
    private val browserManager: BrowserManager,
    private val analytics: Analytics,
    private val surveyRepository: SurveyRepository
) : BaseViewModel<SurveyUiState>() {

    /**
     * The survey is submitted before the screen is closed.
     */
    private val submitHandler: (SurveyAction) -> Unit = {
        surveyRepository.submitSurvey(it)
        closeScreen()
    }

    override val initialUiState: UiState = SurveyUiState.INITIAL

    // Wrapped by the shared helper before being handed to the base class
    private val closeHandler: SurveySubmitHandler = FlowUtils.wrapHandler { _: Unit ->
        browserManager.openRateReviewLink()
        // This runs after the link is opened, so an exception from openRateReviewLink skips both
        // the log and closeScreen.
        analytics.logEvent(Analytics.Event.CloseSurvey)
        closeScreen()
    }

    override val onEvent: (Unit) -> Unit
        get() = closeHandler

    override val onAction: (SurveyAction) -> Unit
        get() = submitHandler
}
