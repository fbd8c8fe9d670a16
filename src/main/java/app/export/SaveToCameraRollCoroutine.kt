/*
 * Reports whether a share went to the camera roll; any event other than ShareSucceeded throws
 * ClassCastException.
 */
package app.export

internal suspend fun saveToCameraRoll(
    type: ExportEvent,
    viewModel: ExportViewModel
) = with(viewModel) {
    val shareType = (type as ShareSucceeded).type
    val toCameraRoll = shareType == ExportTarget.CameraRoll
    rateUsExportedUseCase(toCameraRoll)
}
