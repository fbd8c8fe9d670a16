/*
 * Drives the analyzing screen's step functions by hand on one AnalyzingAnimationState held in a
 * Compose mutable state. The test plays each dot animation itself by setting
 * isDotAnimationFinished between calls. It checks that each step's items animate only after the
 * previous step's dots are marked finished, and that the last function calls its callback.
 * runTest's virtual time skips any delays the functions take.
 */
package app.onboarding.analyzing2

import androidx.compose.runtime.mutableStateOf
import kotlinx.collections.immutable.persistentListOf
import kotlinx.coroutines.test.runTest
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import raw.RawValue

class AnalyzingStepsTest {
    /**
     * An item whose isAnimated starts false, so the test can see the functions switch it on.
     */
    private fun item(title: String) = AssetStore(RawValue(title), false)

    @Test
    fun stepsAndTheirItemsAreRevealedInTurn() = runTest {
        val hidden = AnimatedItemBlock(isItemAnimated = false, isDotAnimationFinished = false)
        val state = mutableStateOf(
            AnalyzingAnimationState(hidden, hidden, hidden, persistentListOf(item("a"), item("b")), persistentListOf(item("c")))
        )

        enableGoalCoroutine(state)
        assertTrue(state.value.goalStep.isItemAnimated)

        // The second step waits for the goal step's dots.
        enableAnalyzingCoroutine(state)
        assertFalse(state.value.secondStep.isItemAnimated)
        state.value = state.value.copy(goalStep = state.value.goalStep.copy(isDotAnimationFinished = true))
        // The same call again, now that the goal step's dots are marked finished.
        enableAnalyzingCoroutine(state)
        assertTrue(state.value.secondStep.isItemAnimated)

        state.value = state.value.copy(secondStep = state.value.secondStep.copy(isDotAnimationFinished = true))
        // Animates both of the second step's items and then reveals the third step.
        animateItemsCoroutine(state)
        assertEquals(listOf(true, true), state.value.secondStepItems.map { it.isAnimated })
        assertTrue(state.value.thirdStep.isItemAnimated)

        var finished = false
        state.value = state.value.copy(thirdStep = state.value.thirdStep.copy(isDotAnimationFinished = true))
        // The callback runs only after the third step's single item is animated.
        animateItemsThenCallbackCoroutine(state) { finished = true }
        assertTrue(state.value.thirdStepItems.single().isAnimated)
        assertTrue(finished)
    }
}
