/*
 * Does nothing unless the second step's dot animation has finished. It marks the second-step items
 * animated one at a time, 300 ms apart, then sets thirdStep.isItemAnimated after another 300 ms.
 * With three items, the last item shows at 900 ms and the third step at 1200 ms.
 */
package app.onboarding.analyzing2

import androidx.compose.runtime.MutableState
import kotlinx.collections.immutable.toImmutableList
import kotlinx.coroutines.delay

/**
 * Reveals the second step's items one by one, then shows the third step.
 */
internal suspend fun animateItemsCoroutine(stateFlow: MutableState<AnalyzingAnimationState>) {
    if (stateFlow.value.secondStep.isDotAnimationFinished) {
        for (position in stateFlow.value.secondStepItems.indices) {
            delay(300)
            // Rebuilds the list from the current state on each pass, so items marked earlier stay
            // marked.
            stateFlow.value = stateFlow.value.copy(
                secondStepItems = stateFlow.value.secondStepItems.mapIndexed { index, item ->
                    if (index == position) {
                        stateFlow.value.secondStepItems[position].markAnimated()
                    } else {
                        item
                    }
                }.toImmutableList()
            )
        }

        delay(300)
        stateFlow.value = stateFlow.value.copy(
            thirdStep = stateFlow.value.thirdStep.copy(
                isItemAnimated = true
            )
        )
    }
}
