package app.flow

/**
 * The media picker's results on the app's navigation, under the name app.photo.collectRemoveBg
 * gives it: the merged [app.reels2.EventCollector], whose kind 1 (the one it calls)
 * is the remove-background picker's: the picked photo opens the editor in place of the
 * remove-background screens, a dismissal goes back.
 */
typealias NavigatorCollector = app.reels2.EventCollector
