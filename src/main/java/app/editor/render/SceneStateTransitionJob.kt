/*
 * Animates a MotionScene between two SceneState layouts built by sceneConstraintSet. It writes the
 * shown state, scene and progress into holders the caller reads, and unlike transitionSceneJob it
 * does not wait for inset info.
 */
package app.editor.render

import androidx.compose.animation.core.animate
import androidx.compose.animation.core.spring
import androidx.compose.runtime.MutableState
import androidx.constraintlayout.compose.ExperimentalMotionApi
import androidx.constraintlayout.compose.MotionScene

// Rebuilds the scene from the shown state to the new one and animates the progress towards it.
@OptIn(ExperimentalMotionApi::class)
internal suspend fun sceneStateTransitionJob(
    toolsMainLayout: SceneState,
    manualCardState: MutableState<SceneState>,
    manualCardLayout: MutableState<MotionScene>,
    fade: MutableState<Float>,
) {
    // Returns early when the target is already shown, so a relaunch leaves scene and progress
    // untouched.
    if (manualCardState.value == toolsMainLayout) return
    val fromState = manualCardState.value
    manualCardLayout.value = MotionScene {
        val start = sceneConstraintSet(fromState)
        val end = sceneConstraintSet(toolsMainLayout)
        defaultTransition(start, end)
    }
    manualCardState.value = toolsMainLayout
    // Starts at 1 minus the current progress: a run stopped at 0.25 restarts at 0.75, and a
    // finished one restarts at 0. Damping ratio 1 keeps the spring from overshooting 1.
    animate(
        initialValue = 1f - fade.value,
        targetValue = 1f,
        animationSpec = spring(dampingRatio = 1f, stiffness = 400f),
    ) { value, _ ->
        fade.value = value
    }
}
