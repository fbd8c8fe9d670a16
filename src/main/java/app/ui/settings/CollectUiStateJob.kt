package app.ui.settings

import app.email.CheckEmailViewModel
import app.reels2.EventCollector
import w3.I_2

/**
 * Collects events, not uiState, through an EventCollector of kind 4.
 */
internal suspend fun CheckEmailViewModel.collectUiState(savedState: I_2) {
  events.collect(EventCollector(savedState, 4))
}
