package app.analytics.events2

/** The editor an undo or redo came from. */
enum class Feature {
    StoryMaker,
}
