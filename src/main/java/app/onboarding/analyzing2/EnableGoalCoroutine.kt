/*
 * Waits 300 ms and then sets goalStep.isItemAnimated, with no precondition, unlike the later step
 * coroutines.
 */
package app.onboarding.analyzing2

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.delay

internal suspend fun enableGoalCoroutine(stateFlow: MutableState<AnalyzingAnimationState>) {
    delay(300)
    stateFlow.value = stateFlow.value.copy(
        goalStep = stateFlow.value.goalStep.copy(
            isItemAnimated = true
        )
    )
}
