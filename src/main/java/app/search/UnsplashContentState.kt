package app.search

/** What the Unsplash tab's content box shows: the grid, the offline error with its retry, or nothing. */
internal enum class UnsplashContentState {
    CONTENT,
    NETWORK_ERROR,
    NO_RESULTS,
}
