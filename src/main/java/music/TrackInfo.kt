package music

/**
 * Why the backend's music list is not there (the Left of the repository's track updates).
 */
sealed interface TrackInfo

/** The network was not ready within the first wait; the list follows once it is. */
data object EmptyState : TrackInfo

/** The backend was not reached or answered with its own error. */
data object LoadedState : TrackInfo

/** The backend's answer could not be read, or the load failed otherwise. */
data object ErrorState : TrackInfo
