package app.ui

import app.onboarding.analyzing2.AnalyzingEvent
import app.onboarding.analyzing2.AnalyzingViewModel
import app.onboarding.analyzing2.LoadAnalyzingState
import app.onboarding.analyzing2.loadAnalyzingStateCoroutine
import app.onboarding.analyzing2.LoadGoal
import app.onboarding.analyzing2.loadGoalCoroutine
import app.reel.sink.RunnableEffect
import app.removebg.CloseIntro
import app.removebg.MediaPicked
import app.removebg.VideoUriChanged
import paywall.ui.CloseIntroEffect
import paywall.ui.MediaPickerResultHandler
import paywall.ui.OnboardingStep
import paywall.ui.RemoveBackgroundIntroViewModel
import paywall.ui.VideoUriObserver

/**
 * The screens' effect mappers, one kind per view model. Built here: kind 20, the analyzing screen
 * (AnalyzingViewModel), and kind 24, the remove-background intro (RemoveBackgroundIntroViewModel).
 * The merged class's other kinds stand in EffectDispatcherRoles.kt, which is not built (README); a
 * screen's view model brings its kind here when it comes in.
 */
// Набор лямбд, выбираемых по kind: обработчики эффектов и вспомогательные колбэки
class EffectDispatcher(
    val state: Any?,
    val kind: Int,
) : (Any?) -> Any? {

    /**
     * The kind fixed at construction selects one branch. Input and state must have the types that
     * branch casts to, or a ClassCastException is thrown.
     */
    override fun invoke(input: Any?): Any? {
        when (kind) {
            20 -> {
                val analyzingEvent = input as AnalyzingEvent
                val viewModel = state as AnalyzingViewModel
                // Only LoadGoal and LoadAnalyzingState are handled, and any other AnalyzingEvent
                // throws.
                return when {
                    analyzingEvent == LoadGoal -> RunnableEffect { loadGoalCoroutine(viewModel) }

                    analyzingEvent == LoadAnalyzingState -> RunnableEffect { loadAnalyzingStateCoroutine(viewModel) }

                    else -> throw NoWhenBranchMatchedException()
                }
            }

            24 -> {
                val effect = input as OnboardingStep
                val viewModel = state as RemoveBackgroundIntroViewModel
                // Matched by equality against the three steps, and any other OnboardingStep
                // throws.
                return when (effect) {
                    VideoUriChanged -> RunnableEffect { VideoUriObserver(viewModel)(it) }
                    CloseIntro -> RunnableEffect { CloseIntroEffect(viewModel)(it) }
                    MediaPicked -> RunnableEffect { MediaPickerResultHandler(viewModel)(it) }
                    else -> throw NoWhenBranchMatchedException()
                }
            }

            // The kinds not built yet (EffectDispatcherRoles.kt).
            else -> throw NoWhenBranchMatchedException()
        }
    }
}
