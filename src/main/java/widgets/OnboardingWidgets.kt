/*
 * Runs a three-step reveal from one remembered AnalyzingAnimationState, which holds a visibility
 * flag and a dots-finished flag for each step plus both item lists. Each step's effect is keyed on
 * a dots-finished flag. When a step composable reports that its dots are done, it copies the state
 * with that flag set, and that change restarts the keyed effect. The last effect ends by calling
 * onFinished.
 */
package widgets

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.systemBarsPadding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.onboarding.analyzing2.AnalyzingAnimationState
import app.onboarding.analyzing2.AnalyzingContent
import app.onboarding.analyzing2.AnalyzingDotsStep
import app.onboarding.analyzing2.AnalyzingItemList
import app.onboarding.analyzing2.AnalyzingState
import app.onboarding.analyzing2.AnimatedItemBlock
import app.onboarding.analyzing2.animateItemsCoroutine
import app.onboarding.analyzing2.animateItemsThenCallbackCoroutine
import app.onboarding.analyzing2.creativityBasicsItems
import app.onboarding.analyzing2.enableAnalyzingCoroutine
import app.onboarding.analyzing2.enableGoalCoroutine
import app.onboarding.analyzing2.preferableTemplateItems
import com.landetia.android.app.R

/**
 * The analyzing screen in steps (app/onboarding/analyzing2/BlockAction kind 0's AnalyzingStateContent, defined
 * in no file), made of the analyzing2 pieces that nothing else runs: the goal step (AnalyzingContent),
 * then the creativity basics and the preferable templates, each shown once the step before has finished its
 * dots and its items revealed one by one (enableGoalCoroutine, enableAnalyzingCoroutine,
 * animateItemsCoroutine, animateItemsThenCallbackCoroutine); [onFinished] runs at the end.
 */
@Composable
fun AnalyzingStateContent(analyzingState: AnalyzingState, onFinished: () -> Unit) {
    // Remembered for as long as this call stays in the composition, so recomposition keeps the
    // progress. All three steps start from the same hidden block, and updates replace it by
    // copying.
    val state = remember {
        val hidden = AnimatedItemBlock(isItemAnimated = false, isDotAnimationFinished = false)
        mutableStateOf(AnalyzingAnimationState(hidden, hidden, hidden, creativityBasicsItems, preferableTemplateItems))
    }
    // Lets the long-running last effect call the newest onFinished without restarting when the
    // caller passes a new lambda.
    val finished by rememberUpdatedState(onFinished)
    // Keyed on Unit, so the goal step's coroutine starts once on entry and recomposition never
    // restarts it.
    LaunchedEffect(Unit) { enableGoalCoroutine(state) }
    // A keyed effect also runs once at first composition, while its flag is still false, and runs
    // again when the flag flips; changing the key cancels the earlier run.
    LaunchedEffect(state.value.goalStep.isDotAnimationFinished) { enableAnalyzingCoroutine(state) }
    LaunchedEffect(state.value.secondStep.isDotAnimationFinished) { animateItemsCoroutine(state) }
    // Calls through finished, so the lambda read at the end is the latest one passed in.
    LaunchedEffect(state.value.thirdStep.isDotAnimationFinished) { animateItemsThenCallbackCoroutine(state) { finished() } }

    Column(Modifier.fillMaxSize().systemBarsPadding()) {
        // Joins the two title strings with no separator between them.
        Text(
            stringResource(R.string.onboarding_analyzing_title) + stringResource(R.string.onboarding_achieve_goal),
            Modifier.fillMaxWidth().padding(start = 30.dp, top = 54.dp, end = 30.dp),
            color = Color.White, fontSize = 32.sp, fontWeight = FontWeight(900),
        )
        // Each block is composed only once its isItemAnimated flag turns true, and it then fades
        // in over 300 ms.
        AnimatedVisibility(state.value.goalStep.isItemAnimated, enter = fadeIn(tween(300))) {
            AnalyzingContent(state, analyzingState)
        }
        AnimatedVisibility(state.value.secondStep.isItemAnimated, enter = fadeIn(tween(300))) {
            // The dots callback replaces the state with secondStep's flag set, which changes the
            // key of the animateItemsCoroutine effect.
            AnalyzingDotsStep(R.drawable.ic_analyzing_editing, R.string.onboarding_basics, onDotAnimationFinished = {
                state.value = state.value.copy(secondStep = state.value.secondStep.copy(isDotAnimationFinished = true))
            }) {
                // Composes the basics items lazily by index; AnalyzingItemList receives the whole
                // list and the index.
                LazyColumn { items(state.value.secondStepItems.size) { AnalyzingItemList(state.value.secondStepItems, it) } }
            }
        }
        AnimatedVisibility(state.value.thirdStep.isItemAnimated, enter = fadeIn(tween(300))) {
            // Setting thirdStep's flag restarts the effect that finishes by calling onFinished.
            AnalyzingDotsStep(R.drawable.ic_analyzing_content, R.string.onboarding_preferable_templates, onDotAnimationFinished = {
                state.value = state.value.copy(thirdStep = state.value.thirdStep.copy(isDotAnimationFinished = true))
            }) {
                // A LazyRow lays the template items out horizontally, unlike the vertical basics
                // list.
                LazyRow { items(state.value.thirdStepItems.size) { AnalyzingItemList(state.value.thirdStepItems, it) } }
            }
        }
    }
}
