/*
 * Runs the export screen as a state machine. Each reducer takes the builder, the current
 * ReelHolder and an event, and returns an Updated built from the next state plus zero or more
 * effects. A loaded reel moves NotLoaded to Processing, processing ends in Completed or Failed,
 * and a retry sends Failed back to Processing. Every state answers BackClicked with ResetExport
 * and stores preview updates, and any unmatched event returns the same state with no effect.
 */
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

/**
 * Row content for the retry button: a centered, localized label at 16 sp with font weight 590.
 */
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
fun stateReducer(): (UpdateBuilder, ReelHolder, ReelEvent) -> Updated =
    { updateBuilder, state, event ->
        val reducer = when (state) {
            is NotLoadedReelState -> RetryPolicies.policy2
            is ProcessingReelState -> RetryPolicies.policy3
            is FailedReelState -> RetryPolicies.policy4
            is CompletedReelState -> RetryPolicies.policy5
        }
        reducer(updateBuilder, state, event)
    }

/**
 * The state is cast without a check, so only a NotLoadedReelState may be passed in; any other
 * state throws ClassCastException.
 */
fun notLoadedReducer(): (UpdateBuilder, ReelHolder, ReelEvent) -> Updated =
    { updateBuilder, state, reelEvent ->
        val notLoadedReelState = state as NotLoadedReelState
        if (reelEvent == BackClicked) {
            // Back keeps the state as it is and only asks for the export to be reset.
            updateBuilder.withEffect(notLoadedReelState, ResetExport)
        } else if (reelEvent is ReelLoadedEvent) {
            // A loaded reel starts processing and preview loading together, and the current sink
            // and preview carry over into ProcessingReelState.
            updateBuilder.withEffects(
                ProcessingReelState(reelEvent.reel, notLoadedReelState.sink, notLoadedReelState.preview),
                StartProcessing(reelEvent.reel),
                LoadPreview(reelEvent.reel),
            )
        } else if (reelEvent is UpdatePreviewEvent) {
            // Only the preview uri changes; copy keeps the sink and every other field.
            updateBuilder.noEffect(notLoadedReelState.copy(preview = reelEvent.uri))
        } else {
            updateBuilder.noEffect(notLoadedReelState)
        }
    }

/**
 * Has the same cast rule as notLoadedReducer, here for ProcessingReelState.
 */
fun processingReducer(): (UpdateBuilder, ReelHolder, ReelEvent) -> Updated =
    { updateBuilder, state, reelEvent ->
        val processingReelState = state as ProcessingReelState
        if (reelEvent == BackClicked) {
            updateBuilder.withEffect(processingReelState, ResetExport)
        } else if (reelEvent is ProcessingCompleteEvent) {
            // Completion keeps the reel, sink and preview, adds the output uri from the event, and
            // emits MainScreenCheck alongside.
            updateBuilder.withEffect(
                CompletedReelState(
                    processingReelState.reel,
                    reelEvent.uri,
                    processingReelState.sink,
                    processingReelState.preview,
                ),
                MainScreenCheck,
            )
        } else if (reelEvent == ProcessingFailedEvent) {
            // A failure emits no effect, so the screen waits in FailedReelState until a retry or
            // back arrives.
            updateBuilder.noEffect(
                FailedReelState(processingReelState.reel, processingReelState.sink, processingReelState.preview),
            )
        } else if (reelEvent is UpdatePreviewEvent) {
            updateBuilder.noEffect(processingReelState.copy(preview = reelEvent.uri))
        } else {
            updateBuilder.noEffect(processingReelState)
        }
    }

fun failedReducer(): (UpdateBuilder, ReelHolder, ReelEvent) -> Updated =
    { updateBuilder, state, reelEvent ->
        val failedReelState = state as FailedReelState
        if (reelEvent == BackClicked) {
            updateBuilder.withEffect(failedReelState, ResetExport)
        } else if (reelEvent == RetryClicked || reelEvent == RetryRequested) {
            // Either retry event restarts processing of the same reel. Unlike the first load, no
            // LoadPreview is emitted, so the preview already held is kept.
            updateBuilder.withEffect(
                ProcessingReelState(
                    failedReelState.reel,
                    failedReelState.sink,
                    failedReelState.preview,
                ),
                StartProcessing(failedReelState.reel),
            )
        } else if (reelEvent is UpdatePreviewEvent) {
            updateBuilder.noEffect(failedReelState.copy(preview = reelEvent.uri))
        } else {
            updateBuilder.noEffect(failedReelState)
        }
    }

/**
 * Has no branch for ProcessingCompleteEvent or ProcessingFailedEvent, so a late processing result
 * leaves the completed state untouched.
 */
fun completedReducer(): (UpdateBuilder, ReelHolder, ReelEvent) -> Updated =
    { updateBuilder, state, reelEvent ->
        val completedReelState = state as CompletedReelState
        if (reelEvent == ShareClicked) {
            // Share passes the exported file's uri along with the reel, for analytics and for
            // opening the browser.
            updateBuilder.withEffect(
                completedReelState,
                OpenInstagram(completedReelState.uri, completedReelState.reel),
            )
        } else if (reelEvent == SecondaryClicked) {
            // The secondary action keeps the state and only emits ReelCompleteMarker.
            updateBuilder.withEffect(completedReelState, ReelCompleteMarker)
        } else if (reelEvent == BackClicked) {
            updateBuilder.withEffect(completedReelState, ResetExport)
        } else if (reelEvent == DoneState.instance) {
            // Emits NavigateDone with the reel, the action type that persistReelCoroutine takes.
            updateBuilder.withEffect(completedReelState, NavigateDone(completedReelState.reel))
        } else if (reelEvent is UpdatePreviewEvent) {
            updateBuilder.noEffect(completedReelState.copy(preview = reelEvent.uri))
        } else {
            updateBuilder.noEffect(completedReelState)
        }
    }
