package app.ui.templates

import app.categories.Template
import app.music.ui.ReelTemplateUiState

/** One card of a template category on the templates tab (TemplatesStateBuilder builds them). */
sealed interface TemplateListItem

/** A story template's card: its preview's uri, locked when it needs Pro and the user has none. */
data class StoryTemplateItem(
    val template: Template,
    val preview: String,
    val isLocked: Boolean,
    val isNew: Boolean,
) : TemplateListItem

/** A reel template's card. */
data class ReelTemplateItem(val content: ReelTemplateUiState) : TemplateListItem
