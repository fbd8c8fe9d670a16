/*
 * Collects the view model's uiState into a ScreenEventCollector bound to the dialog, suspending
 * while collection runs.
 */
package app.ui.settings

import app.login.ChooseLoginViewModel
import app.dradelix.ScreenEventCollector
import app.ui4.CountingDialogController

public suspend fun ChooseLoginViewModel.collectEvents(dialog: CountingDialogController) {
  uiState.collect(ScreenEventCollector(dialog, 2))
}
