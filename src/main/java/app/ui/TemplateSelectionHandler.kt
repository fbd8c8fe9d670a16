package app.ui

import app.analytics.events2.BannerEventType
import app.analytics.events2.MainScreenBannerTapped
import app.analytics.events2.TemplateChosen
import app.analytics.events2.toPlanTier
import app.categories.Template
import app.navigation.ClickSource
import app.reel.sink.Sink

class TemplateSelectionHandler(
    private val clickSource: ClickSource,
    private val viewModel: ReelsViewModel,
    private val template: Template
) {
    suspend operator fun Sink.invoke() {
        // Only the text style banner source also records a banner tap.
        if (clickSource == ClickSource.TextStyleBanner) {
            viewModel.analytics.track(
                MainScreenBannerTapped(BannerEventType.TextStyleBanner)
            )
        }
        // When fetchCategory returns null, TemplateChosen is not tracked, but the template is
        // still opened below.
        viewModel.templatesRepository.fetchCategory(template.id)?.let { (category, chosenTemplate) ->
            viewModel.analytics.track(
                TemplateChosen(
                    chosenTemplate.planType.toPlanTier(),
                    chosenTemplate.name,
                    category.name,
                    chosenTemplate.content.scenes.any { it.background.imageMedia != null }
                )
            )
        }
        // Opens the template this handler was given, not the fetched chosenTemplate.
        viewModel.events.send(
            OpenTemplate(
                template,
                clickSource
            )
        )
    }
}
