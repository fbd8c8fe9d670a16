/*
 * Updates the storiesMakerOpened preference using a PurchaseMapper as its update function.
 */
package app.editor5

import app.billing3.PurchaseMapper
import appconfig.AppConfigPreferences

internal suspend fun submitSuspend(viewModel: EditorViewModel2) {
    // The data-source cast throws ClassCastException if the source isn't AppConfigPreferences.
    @Suppress("UNCHECKED_CAST")
    (viewModel.appConfig.appConfigDataSource as AppConfigPreferences).storiesMakerOpened.update(
        PurchaseMapper(8) as (Int?) -> Int)
}
