/*
 * Wraps a Track as a FlowSignal, boxed where typed as FlowSignal.
 */
package app.flow9

import music.Track

@JvmInline
value class LiftMusicTrack(val track: Track): FlowSignal
