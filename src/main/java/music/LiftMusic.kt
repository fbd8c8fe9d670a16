/*
 * MusicOrigin variant that wraps one TrackInfo and compares by that value.
 */
package music

data class LiftMusic(val inner: TrackInfo) : MusicOrigin
