package app.ui.focus

import android.view.View
import app.runtime.CompositionState
import app.runtime.StatePredicate
import com.landetia.android.app.R
import kotlinx.coroutines.flow.first

// Waits for the composition state to reach the awaited value, then drops the view's
// composition context tag if it still points at this composition.
suspend fun clearViewCompositionContext(composition: CompositionState, view: View) {
  try {
    composition.stateFlow.first(StatePredicate(2, null))
  }
  finally {
    // This runs even if the wait is cancelled. The tag is left alone if another composition has
    // replaced it.
    if (getCompositionContext(view) === composition) {
      view.setTag(R.id.androidx_compose_ui_view_composition_context, null)
    }
  }
}
