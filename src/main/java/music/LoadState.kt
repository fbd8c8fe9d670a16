package music

/**
 * The load state of a music track: loaded from a uri, or failed.
 */
sealed interface LoadState
