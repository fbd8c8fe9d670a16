/*
 * Builds a reel through ReelFactory with 200 milliseconds passed in and asks the preview
 * repository for its uri. When a uri comes back, it is fed into the reducers as an
 * UpdatePreviewEvent.
 */
package app.reel

import app.export3.ReelFactory
import app.reel.sink.Sink
import app.templates.TemplatePreviewRepository
import kotlin.time.Duration.Companion.milliseconds

internal suspend fun ReelViewModel.fetchPreviewCoroutine(sink: Sink, action: LoadPreview) {
    // The repository is cast to TemplatePreviewRepository, so any other implementation throws
    // here.
    val preview =
        (previewRepository as TemplatePreviewRepository).getPreviewUri(
            ReelFactory.create(action.reel, viewerAppFactory, 200.milliseconds),
            false,
        )
            ?.value
    // A null result sends nothing, so the state keeps its earlier preview.
    if (preview != null) {
        sink(UpdatePreviewEvent(preview))
    }
}
