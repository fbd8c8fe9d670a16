package music

/** A track's download under way (`Loading`, with its progress): one of its load states. */
interface ProgressState : LoadState
