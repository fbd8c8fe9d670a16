package app.reel

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.sp
import app.reel.sink.UpdateBuilder
import app.reel.sink.Updated
import app.compose3.ComposeIconHolder
import com.landetia.android.app.R

fun RetryButtonContent(): @Composable RowScope.() -> Unit =
    {
        Text(
            text = stringResource(R.string.reel_export_retry_button),
            color = ComposeIconHolder.buttonText,
            fontSize = 16.sp,
            fontWeight = FontWeight(590),
            textAlign = TextAlign.Center,
        )
    }

// Picks the reducer for the current export state.
fun stateReducer(): (UpdateBuilder, ExportState, ReelEvent) -> Updated =
    { updateBuilder, state, event ->
        val reducer = when (state) {
            is NotLoadedReelState -> RetryPolicies.notLoaded
            is ProcessingReelState -> RetryPolicies.processing
            is FailedReelState -> RetryPolicies.failed
            is CompletedReelState -> RetryPolicies.completed
        }
        reducer(updateBuilder, state, event)
    }

/**
 * The cast holds only because stateReducer routes NotLoadedReelState here.
 */
fun notLoadedReducer(): (UpdateBuilder, ExportState, ReelEvent) -> Updated =
    { updateBuilder, state, reelEvent ->
        val notLoadedReelState = state as NotLoadedReelState
        if (reelEvent == BackClicked) {
            // Back only adds a navigation effect; the state stays as it is.
            updateBuilder.nextWithEffect(notLoadedReelState, NavigateBack)
        } else if (reelEvent is ReelLoadedEvent) {
            // Sink and any earlier preview carry over, and the export and a fresh preview load
            // both start at once.
            updateBuilder.nextWithEffects(
                ProcessingReelState(reelEvent.reel, notLoadedReelState.sink, notLoadedReelState.preview),
                StartExport(reelEvent.reel),
                LoadPreview(reelEvent.reel),
            )
        } else if (reelEvent is UpdatePreviewEvent) {
            updateBuilder.next(notLoadedReelState.copy(preview = reelEvent.preview))
        } else {
            // Events this state does not handle leave it unchanged and start no effect.
            updateBuilder.next(notLoadedReelState)
        }
    }

/**
 * The cast holds only because stateReducer routes ProcessingReelState here.
 */
fun processingReducer(): (UpdateBuilder, ExportState, ReelEvent) -> Updated =
    { updateBuilder, state, reelEvent ->
        val processingReelState = state as ProcessingReelState
        if (reelEvent == BackClicked) {
            updateBuilder.nextWithEffect(processingReelState, NavigateBack)
        } else if (reelEvent is ProcessingCompleteEvent) {
            updateBuilder.nextWithEffect(
                CompletedReelState(
                    processingReelState.reel,
                    reelEvent.uri,
                    processingReelState.sink,
                    processingReelState.preview,
                ),
                ExportCompletedEffect,
            )
        } else if (reelEvent == ProcessingFailedEvent) {
            // Failure starts no effect; the export restarts only from the failed state on a retry.
            updateBuilder.next(
                FailedReelState(processingReelState.reel, processingReelState.sink, processingReelState.preview),
            )
        } else if (reelEvent is UpdatePreviewEvent) {
            updateBuilder.next(processingReelState.copy(preview = reelEvent.preview))
        } else {
            updateBuilder.next(processingReelState)
        }
    }

/**
 * The cast holds only because stateReducer routes FailedReelState here.
 */
fun failedReducer(): (UpdateBuilder, ExportState, ReelEvent) -> Updated =
    { updateBuilder, state, reelEvent ->
        val failedReelState = state as FailedReelState
        if (reelEvent == BackClicked) {
            updateBuilder.nextWithEffect(failedReelState, NavigateBack)
        } else if (reelEvent == RetryClicked || reelEvent == RetryRequested) {
            // RetryClicked and RetryRequested both restart the export. There is no LoadPreview,
            // because the current preview is kept.
            updateBuilder.nextWithEffect(
                ProcessingReelState(
                    failedReelState.reel,
                    failedReelState.sink,
                    failedReelState.preview,
                ),
                StartExport(failedReelState.reel),
            )
        } else if (reelEvent is UpdatePreviewEvent) {
            updateBuilder.next(failedReelState.copy(preview = reelEvent.preview))
        } else {
            updateBuilder.next(failedReelState)
        }
    }

/**
 * The cast holds only because stateReducer routes CompletedReelState here. Every event keeps the
 * completed state and differs only in its effect.
 */
fun completedReducer(): (UpdateBuilder, ExportState, ReelEvent) -> Updated =
    { updateBuilder, state, reelEvent ->
        val completedReelState = state as CompletedReelState
        if (reelEvent == ShareClicked) {
            // Share passes the reel's output url along with the reel, for analytics and for
            // opening the browser.
            updateBuilder.nextWithEffect(
                completedReelState,
                ExportInfoAction(completedReelState.reel.output.url, completedReelState.reel),
            )
        } else if (reelEvent == SecondaryClicked) {
            updateBuilder.nextWithEffect(completedReelState, SecondaryAction)
        } else if (reelEvent == BackClicked) {
            updateBuilder.nextWithEffect(completedReelState, NavigateBack)
        } else if (reelEvent == DoneClicked) {
            updateBuilder.nextWithEffect(completedReelState, NavigateDoneAction(completedReelState.reel))
        } else if (reelEvent is UpdatePreviewEvent) {
            updateBuilder.next(completedReelState.copy(preview = reelEvent.preview))
        } else {
            updateBuilder.next(completedReelState)
        }
    }
