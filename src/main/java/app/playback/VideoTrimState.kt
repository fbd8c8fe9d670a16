package app.playback

import java.util.UUID

import app.reel.sink.Sink
import android.graphics.Bitmap
import options.ItemList

// ========================================
// STATE
// ========================================

data class VideoTrimState(
    val sink: Sink,
    val videoUri: String?,
    val totalDuration: Long,
    val initialTrimRange: LongRange,
    val initialTrimDuration: Long,
    val trimRange: LongRange,
    val layerId: UUID?,
    val frames: ItemList<Bitmap>?
)
