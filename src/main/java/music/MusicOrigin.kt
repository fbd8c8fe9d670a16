package music

/**
 * Where a music track comes from, or why it could not be had.
 */
interface MusicOrigin
