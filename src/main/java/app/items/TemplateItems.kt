package app.items

/** The templates tab's cards under the names its reducer and screens give them. */
typealias ReelItem = app.ui.templates.ReelTemplateItem
typealias TemplateItem = app.ui.templates.StoryTemplateItem
