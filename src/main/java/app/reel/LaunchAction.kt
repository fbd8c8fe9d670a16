/*
 * Each call launches a new ClearAfterDelayCoroutine, built with the view model, in that view
 * model's scope.
 */
package app.reel

import app.ui4.ClearAfterDelayCoroutine
import app.ui4.StateHolder
import kotlinx.coroutines.launch

class LaunchAction(
    private val viewModel: StateHolder,
    private val kind: Int
) : () -> Unit {
    override fun invoke() {
        viewModel.scope.launch(block = ClearAfterDelayCoroutine(viewModel))
    }
}
