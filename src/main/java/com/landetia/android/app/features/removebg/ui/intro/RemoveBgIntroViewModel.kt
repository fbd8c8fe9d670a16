/*
 * Sets up the remove-background intro screen on BaseViewModel: state starts at
 * RemoveBgIntroUiState, events go to RemoveBgIntroHandler, and RemoveBgIntroReducer reduces
 * results.
 */
package com.landetia.android.app.features.removebg.ui.intro

import base.BaseViewModel
import handler.RemoveBgIntroHandler
import removebg.RemoveBgIntroInitEvent
import removebg.RemoveBgIntroReducer
import removebg.RemoveBgIntroUiState
import result.CachedEventResult
import usecase.GetRemoveBackgroundVideoUriUseCase
import usecase.MarkRemoveBgIntroAsShownUseCase
import util.cached

class RemoveBgIntroViewModel(
    private val getRemoveBackgroundVideoUriUseCase: GetRemoveBackgroundVideoUriUseCase,
    private val markRemoveBgIntroAsShownUseCase: MarkRemoveBgIntroAsShownUseCase
) : BaseViewModel() {

    override val initialState = RemoveBgIntroUiState

    /**
     * Must stay declared above initialResult, which calls it during construction; property
     * initializers run in declaration order, so moving it below would leave it null when invoked.
     */
    override val onEvent = RemoveBgIntroHandler(this, 6)

    override val reducer = RemoveBgIntroReducer

    // Result of handling the initial event, cached for reuse
    override val initialResult: CachedEventResult = cached(onEvent(RemoveBgIntroInitEvent))
}
