package app.track.belrilio

/**
 * The id is not a BelriLio track id: it does not decode, or does not read "BelriLio:<category>-<index>".
 */
object TrackIdDecodeError
