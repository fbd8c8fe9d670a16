package options

import app.categories.TemplateCategory

/** The templates tab's loaded lists: each category's items, in the order they are shown. */
typealias TemplateCatalog = PersistentMap<TemplateCategory, ItemList<*>>
