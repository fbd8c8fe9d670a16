/*
 * Renders the goal step of the analyzing animation from shared MutableState. When the dot
 * animation ends, goalStep.isDotAnimationFinished is set, which fades the goal title from 0 to 1
 * over 600 ms. That same flag is what enableAnalyzingCoroutine waits on before it shows the second
 * step.
 */
package app.onboarding.analyzing2

import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.tween
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.res.stringResource
import com.landetia.android.app.R

@Composable
internal fun AnalyzingContent(stateFlow: MutableState<AnalyzingAnimationState>, analyzingState: AnalyzingState) {
    AnalyzingDotsStep(
        dotAnimationRawResId = R.drawable.ic_analyzing_target,
        isVisible = R.string.onboarding_goal,
        onDotAnimationFinished = {
            stateFlow.value = stateFlow.value.copy(
                goalStep = stateFlow.value.goalStep.copy(
                    isDotAnimationFinished = true
                )
            )
        },
    ) {
        AnalyzingGoalTitle(stateFlow, analyzingState)
    }
}

@Composable
private fun AnalyzingGoalTitle(stateFlow: MutableState<AnalyzingAnimationState>, analyzingState: AnalyzingState) {
    val titleAlpha = animateFloatAsState(
        targetValue = if (stateFlow.value.goalStep.isDotAnimationFinished) 1f else 0f,
        animationSpec = tween(600),
        label = "alpha",
    )
    SectionTitle(
        stringResource(
            when (analyzingState.goal?.id) {
                "Boost sales" -> R.string.premium_popup_title_goal_boost_sales
                "Get more followers" -> R.string.premium_popup_title_goal_get_more_followers
                "Promote business" -> R.string.premium_popup_title_goal_promote_business
                "Post amazing stories" -> R.string.premium_popup_title_goal_post_amazing_stories
                else -> R.string.onboarding_boost_sales
            }
        ),
        titleAlpha.value,
    )
}
