package reels

// The reels maker toolbar's events (app.export.ViewStateAccessor 18 and 19), which no file holds; ReducerRegistry
// answers them with the effects that close or export the reel.

/** The toolbar's close. */
data object CloseClicked : Action

/** The toolbar's export. */
data object ExportClicked : Action
