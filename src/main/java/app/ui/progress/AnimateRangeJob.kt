package app.ui.progress

import androidx.compose.animation.core.animate
import androidx.compose.runtime.MutableState
import app.egl.PluginHost

public suspend fun animateRange(
  host: PluginHost,
  range: IntRange,
  progress: MutableState<Float>,
  running: MutableState<Boolean>,
) {
  // The first state animates towards the start of the range, the other two towards its end.
  when (host.state.ordinal) {
    // Any ordinal above 2 throws, so a new state needs a branch here.
    0 -> {
      animate(progress.value, range.first.toFloat(), animationSpec = rangeAnimationSpec) { value, _ ->
        progress.value = value
      }
    }

    1, 2 -> {
      animate(progress.value, range.last.toFloat(), animationSpec = rangeAnimationSpec) { value, _ ->
        progress.value = value
      }
    }

    else -> throw NoWhenBranchMatchedException()
  }
  // Reached only when the animation finishes; cancellation skips it, leaving running true.
  running.value = false
}
