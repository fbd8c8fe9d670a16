/*
 * Holds what a fixed-duration player exposes: its tracking holder, frame processor, output
 * resolution and duration.
 */
package app.audio.staticframes

import app.analytics3.TrackingHolder
import app.cache.eviction.FixedRangeVideoFrameProcessor
import app.datatypes.Resolution
import kotlin.time.Duration

class FramePlayer(
    val cache: TrackingHolder,
    val frameProcessor: FixedRangeVideoFrameProcessor,
    val resolution: Resolution,
    val duration: Duration
) : FramePlayer2
