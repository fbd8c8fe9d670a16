package app.egl.source

/** What a picked track's audioState flow gives: its load progress, its file, or the failure. */
typealias PlayerState = music.LoadState
