package app.flow6

/**
 * A project the projects list asks to open, by its id: a saved story ([OpenStoryProject]) or a
 * reels project ([OpenReelsProject]). It travels on the view model's request channel of [Marker]s.
 */
interface ProjectRef : Marker
