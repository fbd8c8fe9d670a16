package app.search

/** An event of the Unsplash search: a query typed, new results, an item selected. */
sealed interface UnsplashEvent
