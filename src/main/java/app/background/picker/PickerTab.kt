package app.background.picker

/**
 * The background picker's tabs, in their order on the pager: a colour, a gradient, a pattern,
 * the user's media or an Unsplash photo. The chosen background content is reported by its tab.
 */
enum class PickerTab { Color, Gradient, Pattern, Media, Unsplash }

/** The background picker's tab under the name the background events use. */
typealias PickerType = PickerTab

/** The background picker's tab under the name its selection state lays them out by. */
typealias BackgroundTab = PickerTab
