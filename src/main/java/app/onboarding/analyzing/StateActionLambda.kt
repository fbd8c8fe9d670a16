/*
 * Implements many small callbacks over one MutableState, picked by classId. Most branches cast
 * state.value to a Sink, send one event object and return Unit. Others copy an AnalyzingState with
 * one section marked animated and write it back, return a sink property, or compute a Boolean,
 * RenderMode or Dp without changing state. Pairs such as 10 and 16 run the same code, and the cast
 * in each branch fails with ClassCastException if state holds another type.
 */
package app.onboarding.analyzing

import androidx.compose.runtime.MutableState
import androidx.compose.ui.unit.Dp
import app.editor.action2.RemoveBgEditorState
import app.flow8.RenderMode
import paywall.ui.IntroState
import app.onboarding.actions.CancelAction
import app.onboarding.actions.ConfirmAction
import app.onboarding.actions.DismissAction
import app.onboarding.actions.OpenAction
import app.onboarding.actions.RetryAction
import app.onboarding.actions.SkipAction
import app.onboarding.analyzing2.AnalyzingState
import app.onboarding.questionnaire.NextQuestion
import app.onboarding.questionnaire.PreviousQuestion
import app.paywall.CloseClicked
import app.paywall.ContinueClicked
import app.reel.sink.Sink
import app.settings.NoFlags
import app.signin.flow.SubscriptionManagementState
import app.dradelix.ClosePreview
import app.update2.AvailableState
import app.update2.DownloadedState
import app.update2.InProgressState
import app.update2.NoUpdateState
import app.update2.UpdateState

/** Callback bound to a [MutableState]; [classId] selects what it reads, updates or sends. */
class StateActionLambda(
    val state: MutableState<Any?>,
    val classId: Int,
) : () -> Any? {
    override fun invoke(): Any? =
        when (classId) {
            0 -> {
                (state.value as Sink).invoke(HeaderColor)
                Unit
            }
            // Returns the sink stored in the SubscriptionManagementState rather than calling it;
            // branches 7 and 22 do the same for IntroState and RemoveBgEditorState.
            1 -> (state.value as SubscriptionManagementState).sink
            2 -> {
                (state.value as Sink).invoke(CloseClicked)
                Unit
            }
            3 -> {
                (state.value as Sink).invoke(ContinueClicked)
                Unit
            }
            4 -> {
                // Reading state.value twice gives the same object because nothing writes between
                // the reads. The write below replaces the whole AnalyzingState, so observers of
                // state see the new personalizedIdeas.
                val updated = (state.value as AnalyzingState).copy(
                    personalizedIdeas = (state.value as AnalyzingState).personalizedIdeas.copy(isAnimated = true)
                )
                state.value = updated
                Unit
            }
            5 -> {
                val updated = (state.value as AnalyzingState).copy(
                    creativityBasics = (state.value as AnalyzingState).creativityBasics.copy(isAnimated = true)
                )
                state.value = updated
                Unit
            }
            6 -> {
                val updated = (state.value as AnalyzingState).copy(
                    preferableTemplates = (state.value as AnalyzingState).preferableTemplates.copy(isAnimated = true)
                )
                state.value = updated
                Unit
            }
            7 -> (state.value as IntroState).sink
            // True for every UpdateState except NoUpdateState.
            8 -> (state.value as UpdateState) !is NoUpdateState
            // Maps the update state to a render mode: in progress gives Download, downloaded gives
            // Install, and available or no update gives CTA. Any other subtype throws
            // NoWhenBranchMatchedException.
            9 -> {
                val value = state.value as UpdateState
                when (value) {
                    is InProgressState -> RenderMode.Download
                    is DownloadedState -> RenderMode.Install
                    is AvailableState, NoUpdateState -> RenderMode.CTA
                    else -> throw NoWhenBranchMatchedException()
                }
            }
            10, 16 -> {
                (state.value as Sink).invoke(ConfirmAction)
                Unit
            }
            11, 17 -> {
                (state.value as Sink).invoke(CancelAction)
                Unit
            }
            12, 18 -> {
                (state.value as Sink).invoke(SkipAction)
                Unit
            }
            13, 19 -> {
                (state.value as Sink).invoke(RetryAction)
                Unit
            }
            14, 20 -> {
                (state.value as Sink).invoke(DismissAction)
                Unit
            }
            15, 21 -> {
                (state.value as Sink).invoke(OpenAction)
                Unit
            }
            22 -> (state.value as RemoveBgEditorState).sink
            23 -> {
                (state.value as Sink).invoke(ClosePreview)
                Unit
            }
            24 -> {
                // Replaces state.value with true; OnboardingContentLambda branch 5 uses this as
                // its preview close callback.
                state.value = true
                Unit
            }
            25 -> {
                (state.value as Sink).invoke(NoFlags)
                Unit
            }
            26, 28 -> {
                (state.value as Sink).invoke(NextQuestion)
                Unit
            }
            27 -> {
                (state.value as Sink).invoke(PreviousQuestion)
                Unit
            }
            else -> Dp((state.value as Dp).value / 2.8f)
        }
}
