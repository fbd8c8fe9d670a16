/*
 * Backs the reel preview screen. It creates an EglContext tagged "ReelsMaker" through the injected
 * factory function and feeds the effect handler a ReelPreviewId parsed from the "id" argument, or
 * NoReelPreviewId. mergeStates wraps the handler's result to form stateFlow, while
 * ReelPreviewReducer and ReelPreviewInitialState define the screen state.
 */
package com.landetia.android.app.feature.reels.ui.screen.preview

import analytics.Analytics
import android.annotation.SuppressLint
import androidx.lifecycle.SavedStateHandle
import effects.effectHandlerOf
import effects.mergeStates
import egl.EglContextTag
import eglcontext.EglContext
import java.util.UUID
import mvi.BaseViewModel
import reelpreview.NoReelPreviewId
import reelpreview.ReelPreviewEffectHandler
import reelpreview.ReelPreviewId
import reelpreview.ReelPreviewInitialState
import reelpreview.ReelPreviewReducer
import reelpreview.ReelPreviewUiState
import reels.ReelRepository
import subscriptions.SubscriptionManager
import viewer.ViewerAppFactory

@SuppressLint("StaticFieldLeak")
internal class ReelPreviewViewModel(
    savedStateHandle: SavedStateHandle,
    private val reelRepository: ReelRepository,
    private val subscriptionsManager: SubscriptionManager,
    private val analytics: Analytics,
    eglContextFactoryProvider: (EglContextTag) -> EglContext,
    private val viewerAppFactory: ViewerAppFactory
) : BaseViewModel() {
    private val eglContext = eglContextFactoryProvider(EglContextTag("ReelsMaker"))

    override val initialState: ReelPreviewUiState = ReelPreviewInitialState

    override val reducer = ReelPreviewReducer

    override val effectHandler = effectHandlerOf(ReelPreviewEffectHandler(this))

    /**
     * Only a missing key takes the NoReelPreviewId fallback; a malformed "id" makes
     * UUID.fromString throw and construction fails.
     */
    override val stateFlow = mergeStates(
        effectHandler(
            savedStateHandle.get<String>("id")?.let { UUID.fromString(it) }?.let { ReelPreviewId(it) }
                ?: NoReelPreviewId
        )
    )
}
