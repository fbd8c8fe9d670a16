/*
 * Handles a chosen template in three steps. When the click came from the text style banner, it
 * first tracks a banner-tap event. If the template's category can be fetched, it then tracks
 * TemplateChosen2 with the plan tier, template name and category name. The last TemplateChosen2
 * field is true when any scene layer holds TextMedia. Finally, it sends OpenTemplate with the
 * template and click source to the view model's events.
 */
package app.ui

import app.analytics.events2.BannerEventType
import app.analytics.events2.MainScreenBannerTapped
import app.analytics.events2.TemplateChosen2
import app.analytics.events2.toPlanTier
import app.categories.Template
import app.navigation.ClickSource
import app.media13.TextMedia
import app.reel.sink.Sink

class TemplateSelectionHandler(
    private val clickSource: ClickSource,
    private val viewModel: ReelsViewModel,
    private val template: Template
) {
    /**
     * A member extension operator on Sink, so it runs with a Sink receiver, as in with(handler) {
     * sink() }.
     */
    suspend operator fun Sink.invoke() {
        if (clickSource == ClickSource.TextStyleBanner) {
            viewModel.analytics.track(
                MainScreenBannerTapped(BannerEventType.TextStyleBanner)
            )
        }
        // When fetchCategory finds no category, TemplateChosen is not tracked, but the template is
        // still opened below.
        viewModel.templatesRepository.fetchCategory(template.categoryId)?.let { (category, _) ->
            viewModel.analytics.track(
                TemplateChosen2(
                    template.premiumType.toPlanTier(),
                    template.name,
                    category.name,
                    template.scene.layers.any { it.mediaItem.type is TextMedia }
                )
            )
        }
        viewModel.events.send(
            OpenTemplate(
                template,
                clickSource
            )
        )
    }
}
