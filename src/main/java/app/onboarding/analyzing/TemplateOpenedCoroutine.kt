/*
 * Logs a template choice to analytics, then sends an intent to open that template. The event must
 * be an OpenTemplateEvent, or the cast throws.
 */
package app.onboarding.analyzing

import app.analytics.events2.TemplateChosen2
import app.analytics.events2.toPlanTier
import app.media13.TextMedia
import app.reel.sink.Sink

class TemplateOpenedCoroutine(private val viewModel: ReelTemplatesViewModel, private val event: BuildTemplatesState) {

    @JvmName("invoke2")
    suspend operator fun invoke(
        launcher: Sink
    ) {
    
        // The category is empty when unset. withText is true if any media layer holds TextMedia.
        viewModel.analytics.track(
            TemplateChosen2(
                premiumType = (event as OpenTemplateEvent).template.premiumType.toPlanTier(),
                name = event.template.name,
                category = viewModel.savedStateHandle.get<String>("categoryName") ?: "",
                withText = event.template.mediaLayers.any { it.mediaItem.type is TextMedia }
            )
        )
        // Runs only after tracking returns, so an exception from track stops the open.
        viewModel.sendEffect(OpenTemplateIntent(event.template))
    
    }
}
