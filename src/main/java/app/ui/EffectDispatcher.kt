package app.ui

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
 * The screens' effect mappers, one kind per view model. Built here: kind 24, the remove-background
 * intro (RemoveBackgroundIntroViewModel). The merged class's other kinds stand in
 * EffectDispatcherRoles.kt, which is not built (README); a screen's view model brings its kind here
 * when it comes in (kind 20, the analyzing screen's, waits there with AnalyzingViewModel).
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
