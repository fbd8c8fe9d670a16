/*
 * Passes each CheckEmailViewModel event to an EventCollector over the navigation controller,
 * suspending while collection runs.
 */
package app.ui.settings

import app.email.CheckEmailViewModel
import app.reels2.EventCollector
import androidx.navigation.NavHostController

internal suspend fun CheckEmailViewModel.collectUiState(savedState: NavHostController) {
  events.collect(EventCollector(savedState, 4))
}
