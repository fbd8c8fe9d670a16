/*
 * Drives MotionEditorContent's scene changes. It is launched from an effect keyed on the target
 * state and inset info, and writes the scene, shown-state and progress holders that MotionLayout
 * reads.
 */
package app.editor.render

import androidx.compose.animation.core.animate
import androidx.compose.animation.core.spring
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableState
import androidx.constraintlayout.compose.ExperimentalMotionApi
import androidx.constraintlayout.compose.MotionScene

// Rebuilds the scene from the shown state to the new one and animates the progress towards it.
@OptIn(ExperimentalMotionApi::class)
internal suspend fun transitionSceneJob(
    toolsMainLayout: EditorSurfaceState,
    infoRect: MutableState<InstrumentState?>,
    manualCardState: MutableState<EditorSurfaceState>,
    manualCardLayout: MutableState<MotionScene>,
    fade: MutableFloatState,
) {
    val instrument = infoRect.value
    // Waits for inset info and skips a target that is already shown, so an inset change alone
    // never restarts an animation.
    if (manualCardState.value == toolsMainLayout || instrument == null) return
    val fromState = manualCardState.value
    manualCardLayout.value = MotionScene {
        val start = stateToTransition(fromState, instrument)
        val end = stateToTransition(toolsMainLayout, instrument)
        defaultTransition(start, end)
    }
    // The target is marked shown before animating, so a cancelled run still leaves it as the next
    // run's start state.
    manualCardState.value = toolsMainLayout
    // Progress stopped at 0.4 restarts at 0.6; a finished run at 1 restarts at 0.
    animate(
        initialValue = 1f - fade.floatValue,
        targetValue = 1f,
        animationSpec = spring(dampingRatio = 1f, stiffness = 400f),
    ) { value, _ ->
        fade.floatValue = value
    }
}
