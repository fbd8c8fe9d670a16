package music

/** Why a BelriLio track could not be had: the same reasons as a lift-music track's (TrackInfo). */
typealias Rectangle = TrackInfo
