package app.ui.settings

import app.login.ChooseLoginViewModel
import app.reels2.EventCollector
import w3.I_2

/**
 * Suspends while events is collected; each event goes to an EventCollector of kind 3.
 */
public suspend fun ChooseLoginViewModel.collectState(savedState: I_2) {
  events.collect(EventCollector(savedState, 3))
}
