package app.onboarding.analyzing2

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.delay

/**
 * Shows the second step once the goal step has finished its dot animation.
 */
internal suspend fun enableAnalyzingCoroutine(stateFlow: MutableState<AnalyzingAnimationState>) {
    // Checks the flag once: if the dots are still running it returns and the second step stays
    // hidden.
    if (stateFlow.value.goalStep.isDotAnimationFinished) {
        delay(600)
        stateFlow.value = stateFlow.value.copy(
            secondStep = stateFlow.value.secondStep.copy(
                isItemAnimated = true
            )
        )
    }
}
