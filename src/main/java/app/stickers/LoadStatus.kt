package app.stickers

/** Where the sticker picker's load stands (State.status): loading, loaded, or failed and waiting for a retry. */
enum class LoadStatus { LOADING, LOADED, RETRY }
