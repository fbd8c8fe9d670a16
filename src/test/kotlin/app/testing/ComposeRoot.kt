package app.testing

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.Recomposer
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.platform.findViewTreeCompositionContext
import java.time.Duration
import org.robolectric.android.controller.ActivityController

/** The Compose root below this view (an activity's decor view), whose semantics the tests read. */
fun View.composeRoot(): ViewRootForTest? =
    this as? ViewRootForTest ?: (this as? ViewGroup)?.let { group -> (0 until group.childCount).firstNotNullOfOrNull { group.getChildAt(it).composeRoot() } }

/**
 * Ends the activity and waits till its window's recomposer is shut down, all its effects ended. An effect that ends off
 * the main thread (the GL view's frame loop, C_2.d, on its worker) then resumes on Compose's process-wide UI dispatcher,
 * which posts a message and a frame callback and counts its dispatch as scheduled till one runs. Left on the main
 * looper at the test's end, both are dropped by Robolectric's reset (the looper's queue, the main Choreographer's
 * callbacks), and the dispatcher runs no later test's effects.
 */
fun ActivityController<out Activity>.endAndAwaitEffects() {
    val recomposer = get().findViewById<ViewGroup>(android.R.id.content)!!.getChildAt(0).findViewTreeCompositionContext() as Recomposer
    pause().stop().destroy()
    awaitMainLooper(1_000, Duration.ofMillis(20)) { recomposer.currentState.value == Recomposer.State.ShutDown }
}
