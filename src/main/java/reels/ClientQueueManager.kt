package reels

/**
 * The reels maker's event for its media loaded, which awaitReady sends once the controller's completion is done
 * (the load monitor settled, or its time ran out); no file holds it. ReducerRegistry marks the loaded state's media
 * as fully loaded.
 */
data object ClientQueueManager : Action
