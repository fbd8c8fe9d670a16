/*
 * Does nothing, and never calls onFinished, unless the third step's dot animation has finished.
 * The items are marked 300 ms apart, then a further 600 ms pause comes before the callback. With
 * four items, onFinished fires at 1800 ms.
 */
package app.onboarding.analyzing2

import androidx.compose.runtime.MutableState
import kotlinx.collections.immutable.toImmutableList
import kotlinx.coroutines.delay

/**
 * Reveals the third step's items one by one, then calls [onFinished].
 */
internal suspend fun animateItemsThenCallbackCoroutine(
    stateFlow: MutableState<AnalyzingAnimationState>,
    onFinished: () -> Unit,
) {
    if (stateFlow.value.thirdStep.isDotAnimationFinished) {
        for (position in stateFlow.value.thirdStepItems.indices) {
            delay(300)
            // Replaces the whole state so that observers see each item change separately.
            stateFlow.value = stateFlow.value.copy(
                thirdStepItems = stateFlow.value.thirdStepItems.mapIndexed { index, item ->
                    if (index == position) {
                        stateFlow.value.thirdStepItems[position].markAnimated()
                    } else {
                        item
                    }
                }.toImmutableList()
            )
        }

        delay(600)
        onFinished()
    }
}
