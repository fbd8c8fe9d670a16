package app.share

/**
 * Why sharing a uri did not happen.
 */
sealed interface ShareResult
