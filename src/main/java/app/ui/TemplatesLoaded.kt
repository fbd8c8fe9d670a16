package app.ui

import app.categories.TemplateCategory
import app.categories.Template
import options.ItemList
import options.PersistentMap

/**
 * Templates grouped by category, as loaded.
 */
data class TemplatesLoaded(val templates: PersistentMap<TemplateCategory, ItemList<Template>>) : IntroUpdate()
