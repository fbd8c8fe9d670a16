/*
 * Declares the view model for previewing a reel template. It holds the repositories, subscription
 * manager, analytics and saved state it is given. It wires the base view model's state holder,
 * action handler and state factory, and the state flow is derived from that factory.
 */
package com.landetia.android.app.feature.reels.ui.screen.template.preview

import a10.BaseViewModel
import androidx.lifecycle.SavedStateHandle
import b10.UiStateFlow
import dl.Analytics
import p30.SubscriptionManager
import pw.ReelTemplatesRepository
import pw.ReelsPreviewRepository
import qx.ReelTemplateAction
import qx.ReelTemplatePreviewInitialState
import qx.ReelTemplatePreviewUiState
import qx.mutableUiStateFlow
import qx.stateProperty
import tw.ReelsConfigRepository
import xl.StateFactory

class ReelTemplatePreviewViewModel(
    val savedStateHandle: SavedStateHandle,
    val reelTemplatesRepository: ReelTemplatesRepository,
    val reelsPreviewRepository: ReelsPreviewRepository,
    val reelsConfigRepository: ReelsConfigRepository,
    val subscriptionsManager: SubscriptionManager,
    val analytics: Analytics,
) :
    BaseViewModel() {

    override val stateHolder = ReelTemplatePreviewUiState(0)

    override val actionHandler = ReelTemplateAction

    /**
     * Kotlin initialises properties in declaration order, so this must stay above stateFlow, which
     * calls the factory. The factory receives this view model.
     */
    override val stateFactory = stateProperty(StateFactory(this, 28))

    // Built from the state factory applied to the initial state.
    override val stateFlow =
        mutableUiStateFlow(stateFactory.invoke(ReelTemplatePreviewInitialState) as UiStateFlow)
}
