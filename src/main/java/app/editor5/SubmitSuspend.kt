package app.editor5

import app.billing3.PurchaseMapper
import appconfig.AppConfigPreferences

internal suspend fun submitSuspend(viewModel: EditorViewModel2) {
    (viewModel.appConfig.dataSource as AppConfigPreferences).storiesMakerOpened.update(
        PurchaseMapper(8))
}
