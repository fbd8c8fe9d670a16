package app.flow6

/** An item of the projects list: a saved story ([StoryItem]) or a reels project. */
sealed interface BuildTemplatesState
