/*
 * Supplies trim-screen state handling to BaseViewModel, routing both events and reduction through
 * TrimEventHandler instances bound to this view model with different integer arguments.
 */
package com.landetia.android.app.feature.videotrim.ui.trim

import androidx.lifecycle.SavedStateHandle
import analytics.Analytics
import base.BaseViewModel
import videotrim.TrimEventHandler
import videotrim.TrimUiState
import videotrim.VideoFramesRetriever

class VideoTrimViewModel(
    private val savedStateHandle: SavedStateHandle,
    private val videoFramesRetriever: VideoFramesRetriever,
    private val analyticsHandler: Analytics
) : BaseViewModel() {

    override val initialState: TrimUiState = TrimUiState

    /**
     * Created once when the view model is constructed.
     */
    override val onEvent = TrimEventHandler(this, 0)

    // A new handler instance is created on every access
    override val reducer get() = TrimEventHandler(this, 1)
}
