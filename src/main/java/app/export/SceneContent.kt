/*
 * Composable that stacks a cross-fading scene above a bottom bar inside a ConstraintLayout. It
 * reads each State's value during composition, so a change in scene, title, enabled flag or
 * visibility recomposes the affected part. Scene changes animate through AnimatedContent, and each
 * scene is drawn by SampleStorage.
 */
package app.export

import androidx.compose.animation.AnimatedContent
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.togetherWith
import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.constraintlayout.compose.ConstraintLayout
import app.datatypes.MediaScene
import app.reel.sink.Sink

@Composable
private fun SceneContent(
    sceneState: State<MediaScene>,
    titleState: State<String>,
    enabledState: State<Boolean?>,
    visibilityState: State<Sink>
) {
    // Bare base modifier, so each child builds its own chain from empty.
    val modifier = Modifier
    ConstraintLayout {
        val (sceneRef, barRef) = createRefs()
        // The scene fills the space above the bottom bar
        Box(
            modifier = modifier.constrainAs(sceneRef) {
                top.linkTo(parent.top)
                bottom.linkTo(barRef.top)
            }
        ) {
            // Runs a fade-in and fade-out together when the scene value changes; each animated
            // copy renders its own scene but the current title.
            AnimatedContent(
                targetState = sceneState.value,
                modifier = modifier.align(Alignment.Center),
                transitionSpec = { fadeIn() togetherWith fadeOut() },
                label = "Scene"
            ) { scene ->
                SampleStorage(sample = scene, title = titleState.value)
            }
        }
        Box(
            modifier = modifier.constrainAs(barRef) {
                // Only the bottom is constrained, so the bar keeps its own height.
                bottom.linkTo(parent.bottom)
            }
        ) {
            // The enabled flag may be null; it is handed on without a default.
            BottomBar(enabledState.value, visibilityState.value)
        }
    }
}
