/*
 * Feeds each event from the view model to an EventCollector holding the navigation controller.
 */
package app.ui.settings

import app.login.ChooseLoginViewModel
import app.reels2.EventCollector
import androidx.navigation.NavHostController

public suspend fun ChooseLoginViewModel.collectState(savedState: NavHostController) {
  events.collect(EventCollector(savedState, 3))
}
