package app.search

/** An effect of the Unsplash search: run a query, hand on a selected item. */
interface UnsplashEffect

/** Show the photo feed (no query yet). */
object UnsplashOpen : UnsplashEffect
