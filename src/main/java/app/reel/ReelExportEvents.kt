package app.reel

// The reel export screen's events, effects and signals that no other file defines, as their readers use
// them: the reducer (ExportStateReducer.kt), its effect mapper (DispatchingLambda2 case 2) and the coroutines.

data object BackClicked : ReelEvent

data object RetryClicked : ReelEvent

data object RetryRequested : ReelEvent

data object ShareClicked : ReelEvent

data object SecondaryClicked : ReelEvent

/** Sent by the export when the reel could not be exported or shared. */
data object ProcessingFailedEvent : ReelEvent

/** Closes the screen: back, or no reel to export (the saved "id" missing or not found). */
data object ResetExport : EditorState

/** The export is done: it counts for the rate-us prompt (mainScreenCheckCoroutine). */
data object MainScreenCheck : EditorState

/** The completed screen's secondary action (reelCompleteCoroutine). */
data object ReelCompleteMarker : EditorState

/** To the screen (ReelViewModel.events): leave it. */
data object ExportReset : ReelResult

/** To the screen (ReelViewModel.events): the reel is saved, go on to the main screen. */
data object ExportStateMarker : ReelResult

/** To the screen (ReelViewModel.events): the export is marked completed. */
data object CompletedState : ReelResult
