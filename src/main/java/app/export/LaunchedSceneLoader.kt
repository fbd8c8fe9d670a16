package app.export

import app.templates.TemplatePreviewRepository
import app.templates.TemplateSummaries.toSummary

/**
 * Requests a preview for the template of a [Done] effect; the result is not used.
 */
internal suspend fun launchSceneLoader(
    state: EditorEffect,
    viewModel: ExportViewModel
) = with(viewModel) {
    // Unchecked cast: any effect other than Done throws ClassCastException.
    val sceneLoaded = state as Done
    val templateInfo = toSummary(sceneLoaded.template, sharedEglContext.context)
    // Any other previewRepository implementation makes this cast throw ClassCastException.
    val preview = (previewRepository as TemplatePreviewRepository).getPreviewUri(
        export = templateInfo,
        skipIfExists = false
    )
}
