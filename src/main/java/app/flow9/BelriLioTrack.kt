package app.flow9

import music.CategorizedTrack

/**
 * Boxed when used as FlowSignal; unboxed only where typed as BelriLioTrack.
 */
@JvmInline
value class BelriLioTrack(val track: CategorizedTrack): FlowSignal
