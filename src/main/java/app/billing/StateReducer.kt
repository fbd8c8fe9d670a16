/*
 * Keeps one state-update function per screen. Each takes the current state and an event and
 * returns an Updated, built with withState from a new state alone or with withEffect from a state
 * plus an effect to emit. Most branches either copy the state with some fields changed or pass it
 * through with an effect. Any event that a function does not list throws
 * NoWhenBranchMatchedException. invoke receives the UpdateBuilder, the state and the event
 * untyped, and forwards them to the function that variant, fixed at construction, picks.
 */
package app.billing

import android.net.Uri
import app.analytics.events2.Background
import app.editor.action2.AnalyzePhoto
import app.editor.action2.BackgroundColorOptionSelected
import app.editor.action2.CutoutPerformed
import app.editor.action2.EditorBackClicked
import app.editor.action2.EditorDoneClicked
import app.editor.action2.ExitEditor
import app.editor.action2.ExportFinished
import app.editor.action2.ExportState
import app.editor.action2.FinishEditing
import app.editor.action2.InitImage
import app.editor.action2.OnResolutionChanged
import app.editor.action2.RemoveBgEditorState
import app.editor.action2.ResolutionChanged
import app.editor.action2.RetryAnalysis
import app.editor.action2.SavePhoto
import app.editor.action2.SavePhoto2
import app.editor.action2.SaveScene
import app.editor.action2.ShowRetry
import app.editor.action2.UpdateSelectedColorIndex
import app.editor.action2.UpdateSubscriptionState
import app.onboarding.analyzing2.AnalyzingState
import app.onboarding.analyzing2.GoalAction
import app.onboarding.analyzing2.SetAnimated
import app.onboarding.analyzing2.UpdateGoal
import app.playback.CloseTrim
import app.playback.SaveTrimAction
import app.playback.SeekRequested
import app.playback.SeekTo
import app.playback.TrimCancelled
import app.playback.TrimRangeChanged
import app.playback.TrimSaveClicked
import app.playback.UpdateFramesAction
import app.playback.VideoTrimEvent
import app.playback.VideoTrimState
import app.reel.sink.UpdateBuilder
import app.reel.sink.Updated
import app.signin.flow.ActionStatus
import app.signin.flow.CancelSubscriptionClicked
import app.signin.flow.ManagementBackClicked
import app.signin.flow.NavigateBack
import app.signin.flow.OpenCancellation
import app.signin.flow.OpenRestoration
import app.signin.flow.RestoreSubscriptionClicked
import app.signin.flow.SubscriptionActionFailed
import app.signin.flow.SubscriptionCancelled
import app.signin.flow.SubscriptionManagementEvent
import app.signin.flow.SubscriptionManagementState
import app.signin.flow.SubscriptionRestored
import app.signin.flow.UpdateSubscriptionValue
import app.subscriptions2.ActiveStatus
import app.subscriptions2.CancelledStatus
import app.subscriptions2.GooglePlayProvider
import kotlinx.datetime.Clock
import app.unsplash.model.UnsplashPhoto
import app.removebg.CloseIntro
import app.removebg.MediaPicked
import paywall.ui.IntroCloseClicked
import paywall.ui.IntroContinueClicked
import paywall.ui.IntroEvent
import paywall.ui.IntroState
import paywall.ui.UpdateUri
import survey.screen.CloseAction
import survey.screen.OpenSurvey
import survey.screen.SurveyContinueClicked
import survey.screen.SurveyDismissed
import survey.screen.SurveyAction
import survey.screen.SurveyShown
import survey.screen.SurveyState
import survey.screen.SurveySubmitClicked

/** Reducers of several screens; [variant] selects the one that [invoke] runs. */
class StateReducer(
    val variant: Int,
) : (Any?, Any?, Any?) -> Any? {
    /**
     * Editor reducer. Flags are set and reset across events: RetryAnalysis clears retry and
     * ShowRetry sets it. SavePhoto2 sets isExportInProgress, and both ExportFinished and SaveScene
     * clear it.
     */
    val lambda2: UpdateBuilder.(RemoveBgEditorState, ExportState) -> Updated = { state, event ->
        when (event) {
            EditorBackClicked -> withEffect(state, ExitEditor)

            is ShowRetry -> withState(state.copy(retry = true))

            // Clears retry in the same update that asks for a new analysis, so a later ShowRetry
            // can raise it again.
            RetryAnalysis -> withEffect(state.copy(retry = false), AnalyzePhoto(true))

            is CutoutPerformed -> withState(
                state.copy(
                    cutoutUri = event.uri,
                    readyToEdit = true,
                    formats = state.formats.mapFormats { format ->
                        format.copy(
                            isLoading = false,
                            previewUri = event.uri,
                        )
                    },
                    scene = event.removeBgScene,
                )
            )

            is OnResolutionChanged -> withEffect(
                state.copy(formats = state.formats.select(event.format)),
                ResolutionChanged(event.format.analyticsValue),
            )

            is UpdateSelectedColorIndex -> {
                // The same index is stored and used to look up the analytics value. For example,
                // index 0 reports availableColors[0].analyticsValue, while 3 reports
                // Background.Colorpicker no matter what availableColors holds. Any other index
                // must lie inside availableColors.
                val value = event.selectedIndex
                // The new selection and its analytics event come out of one update.
                withEffect(
                    state.copy(selectedColorIndex = value),
                    BackgroundColorOptionSelected(
                        // Index 3 is the color picker, which has no entry in the color list.
                        when (value) {
                            3 -> Background.Colorpicker
                            else -> state.availableColors[value].analyticsValue
                        }
                    ),
                )
            }

            is SavePhoto2 -> withEffect(state.copy(isExportInProgress = true), SavePhoto(event.scene, state))

            is ExportFinished -> withState(
                state.copy(isExportInProgress = false, exported = event.isSuccessful)
            )

            // Done only emits FinishEditing. Unlike SavePhoto2, it does not mark an export as in
            // progress.
            EditorDoneClicked -> withEffect(state, FinishEditing)

            is UpdateSubscriptionState -> withState(state.copy(hasSubscription = event.isActive))

            is SaveScene -> withState(state.copy(scene = event.scene, isExportInProgress = false))

            is InitImage -> withState(
                state.copy(initialImage = state.initialImage.copy(resolution = event.initialImage?.resolution))
            )

            else -> throw NoWhenBranchMatchedException()
        }
    }
    /**
     * Survey reducer. Every branch returns the state unchanged and differs only in the effect.
     * With no survey, all three events end in CloseAction(null).
     */
    val lambda3: UpdateBuilder.(SurveyState, SurveyAction) -> Updated = { state, event ->
        when (event) {
            // Dismissal passes along the current survey even when it is null.
            SurveyDismissed -> withEffect(state, CloseAction(state.survey))

            SurveyContinueClicked -> {
                // Reading survey into a local lets the null check smart-cast it to non-null for
                // OpenSurvey.
                val survey = state.survey
                if (survey != null) {
                    // The link is forwarded even when it is blank.
                    withEffect(state, OpenSurvey(survey, state.url))
                } else {
                    // With no survey, Continue closes the same way a failed Submit does.
                    withEffect(state, CloseAction(null))
                }
            }

            SurveySubmitClicked -> {
                val survey = state.survey
                // A link that is empty or only whitespace counts as blank. For example, a
                // link of "  " with a survey still closes with CloseAction(null).
                if (!state.url.isBlank() && survey != null) {
                    // SurveyShown carries only the survey. The url is checked but not passed on.
                    withEffect(state, SurveyShown(survey))
                } else {
                    withEffect(state, CloseAction(null))
                }
            }

            else -> throw NoWhenBranchMatchedException()
        }
    }
    /**
     * Takes a photo, a string and a Uri and does nothing. invoke reaches it for any variant
     * outside 0 to 6, and the casts there still run first.
     */
    val lambda4: (UnsplashPhoto, String, Uri) -> Unit = { _, _, _ -> }
    /**
     * Intro reducer. UpdateUri is the only event that changes state; the two clicks only emit
     * effects.
     */
    val lambda5: UpdateBuilder.(IntroState, IntroEvent) -> Updated = { state, event ->
        when (event) {
            IntroContinueClicked -> withEffect(state, MediaPicked)
            IntroCloseClicked -> withEffect(state, CloseIntro)
            is UpdateUri -> withState(state.copy(videoUri = event.uri))
            else -> throw NoWhenBranchMatchedException()
        }
    }
    /**
     * Trim reducer. TrimRangeChanged stores start..end, so start 2 and end 5 store 2..5.
     * TrimSaveClicked then sends that stored range with layerId, and ignores any data on the click
     * event itself.
     */
    val lambda6: UpdateBuilder.(VideoTrimState, VideoTrimEvent) -> Updated = { state, event ->
        when (event) {
            // Cancelling keeps the chosen range in state and only emits CloseTrim.
            TrimCancelled -> withEffect(state, CloseTrim)
            is TrimSaveClicked -> withEffect(state, SaveTrimAction(state.trimRange, state.layerId))
            is SeekRequested -> withEffect(state, SeekTo(event.position))
            is UpdateFramesAction -> withState(state.copy(frames = event.frames))
            is TrimRangeChanged -> withState(state.copy(trimRange = event.start..event.end))
            else -> throw NoWhenBranchMatchedException()
        }
    }
    /**
     * Analyzing reducer. Both events overwrite a single field and emit no effect.
     */
    val lambda7: UpdateBuilder.(AnalyzingState, GoalAction) -> Updated = { state, event ->
        when (event) {
            is UpdateGoal -> withState(state.copy(goal = event.goal))

            is SetAnimated -> withState(state.copy(isAnimated = event.animated))

            else -> throw NoWhenBranchMatchedException()
        }
    }
    /**
     * Subscription list reducer. isGooglePlayLoading is never set to true here; it is only kept or
     * cleared. On a load, a list holding one Google Play entry with the flag true keeps it true,
     * while a list with no Google Play entry, or an empty one, clears it. Status updates and
     * ShowErrorState clear it as well.
     */
    val lambda8: UpdateBuilder.(MySubscriptionsState, SubscriptionResult) -> Updated = { state, event ->
        when (event) {
            // Both help clicks only emit effects and leave the state as it is.
            CancelHelpClicked -> withEffect(state, OpenCancelHelp)
            ContactSupportClicked -> withEffect(state, OpenContactSupport)
            is SubscriptionsLoaded -> {
                // The Google Play loading flag is kept only while a Google Play subscription is listed.
                val isLoading = event.subscriptions.any { it.provider is GooglePlayProvider } &&
                    event.subscriptions.isNotEmpty() &&
                    state.isGooglePlayLoading
                // Every successful load ends the list's loading and replaces the whole list.
                withState(
                    state.copy(
                        subscriptions = event.subscriptions,
                        isSubscriptionListLoading = false,
                        isGooglePlayLoading = isLoading,
                    )
                )
            }

            BackClicked -> withEffect(state, CloseScreen)
            is NavigateToManagementScreenResult -> {
                // The selected subscription travels inside NavigateToManagementScreenEvent, and
                // SubmitActionContinuation later unwraps it with a cast.
                withEffect(state, NavigateToManagementScreenEvent(event.subscription))
            }

            is UpdateSubscriptionStatus -> withState(
                state.copy(
                    subscriptions = state.subscriptions.map {
                        // Every Google Play entry gets the same status, because the event carries
                        // one status and no id. Entries from other providers keep theirs.
                        if (it.provider is GooglePlayProvider) it.copy(googlePlaySubscriptionStatus = event.status) else it
                    },
                    isGooglePlayLoading = false,
                )
            )

            // Retry only emits an effect and leaves both loading flags unchanged. The ShowResult
            // branch below swaps in the entry whose id matches and leaves the list unchanged when
            // none matches.
            RetryClicked -> withEffect(state, Retry)
            is ShowResult -> withState(
                state.copy(
                    subscriptions = state.subscriptions.map { sub ->
                        if (sub.id == event.subscription.id) event.subscription else sub
                    },
                )
            )
            is ShowErrorState -> withState(state.copy(isGooglePlayLoading = false))
            else -> throw NoWhenBranchMatchedException()
        }
    }
    /**
     * Management reducer. actionStatus holds the next action: CANCEL after an update with isActive
     * true or a restore, RESTORE after isActive false or a cancellation, and RETRY after a
     * failure. Subscription changes go through ?.copy, so with a null subscription only
     * actionStatus changes.
     */
    val lambda9: UpdateBuilder.(SubscriptionManagementState, SubscriptionManagementEvent) -> Updated = { state, event ->
        when (event) {
            // Back hands NavigateBack the current subscription, including any status changed in
            // this reducer.
            ManagementBackClicked -> withEffect(state, NavigateBack(state.subscription))
            CancelSubscriptionClicked -> withEffect(state, OpenCancellation)
            RestoreSubscriptionClicked -> withEffect(state, OpenRestoration)
            is UpdateSubscriptionValue -> withState(
                state.copy(
                    subscription = state.subscription?.copy(googlePlaySubscriptionStatus = event.isActive),
                    actionStatus = if (event.isActive) ActionStatus.CANCEL else ActionStatus.RESTORE,
                )
            )

            // Cancellation stamps the system clock's current time, so unlike the other branches
            // its result depends on when it runs.
            SubscriptionCancelled -> withState(
                state.copy(
                    subscription = state.subscription?.copy(
                        status = CancelledStatus.INSTANCE,
                        cancellationAt = Clock.System.now(),
                    ),
                    actionStatus = ActionStatus.RESTORE,
                )
            )

            // Restoring clears the cancellation date and makes CANCEL the next offered action.
            SubscriptionRestored -> withState(
                state.copy(
                    subscription = state.subscription?.copy(status = ActiveStatus.INSTANCE, cancellationAt = null),
                    actionStatus = ActionStatus.CANCEL,
                )
            )

            is SubscriptionActionFailed -> withState(
                state.copy(actionStatus = ActionStatus.RETRY)
            )

            else -> throw NoWhenBranchMatchedException()
        }
    }

    /**
     * Each cast runs before the call, so an argument of the wrong type throws ClassCastException
     * here. For example, variant 2 needs a VideoTrimState as p2.
     */
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? =
        when (variant) {
            // Calling a function type with receiver this way passes p1 as the receiver. The
            // variant numbers do not follow the lambda names, so 0 runs lambda8.
            0 -> lambda8(p1 as UpdateBuilder, p2 as MySubscriptionsState, p3 as SubscriptionResult)
            1 -> lambda9(p1 as UpdateBuilder, p2 as SubscriptionManagementState, p3 as SubscriptionManagementEvent)
            2 -> lambda6(p1 as UpdateBuilder, p2 as VideoTrimState, p3 as VideoTrimEvent)
            3 -> lambda7(p1 as UpdateBuilder, p2 as AnalyzingState, p3 as GoalAction)
            4 -> lambda5(p1 as UpdateBuilder, p2 as IntroState, p3 as IntroEvent)
            5 -> lambda2(p1 as UpdateBuilder, p2 as RemoveBgEditorState, p3 as ExportState)
            6 -> lambda3(p1 as UpdateBuilder, p2 as SurveyState, p3 as SurveyAction)
            else -> lambda4(p1 as UnsplashPhoto, p2 as String, p3 as Uri)
        }
}
