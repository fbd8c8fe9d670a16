/*
 * Wraps a LibraryMusicTrack as a FlowSignal, boxed where typed so.
 */
package app.flow9

import music.LibraryMusicTrack

@JvmInline
value class MyLibraryTrack(val track: LibraryMusicTrack): FlowSignal
