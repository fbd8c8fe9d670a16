package app.timeline

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.RangeSlider
import androidx.compose.material3.Slider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.dp
import app.playback.VideoTrimState
import com.landetia.android.app.R

/**
 * The trim screen's timeline (TrimScreenContent): the video's frames in a 68dp strip whose laid-out
 * size goes to [onStripSized] (the store reads frames at that size), the two range handles over the
 * whole video and, once the player knows the clip's [duration], the playhead at [position].
 * Moving a handle pauses the player ([onPause]); the range is handed on when the drag ends.
 */
@Composable
fun VideoTrimTimeline(
    state: VideoTrimState,
    stripWidth: Int,
    duration: Long,
    position: Long,
    onSeek: (Float) -> Any?,
    onStripSized: (IntSize) -> Unit,
    onPause: () -> Unit,
    onTrimChange: (Long, Long) -> Any,
    modifier: Modifier = Modifier,
) {
    var range by remember(state.trimRange) {
        mutableStateOf(state.trimRange.first.toFloat()..state.trimRange.last.toFloat())
    }
    Column(modifier) {
        Row(Modifier.fillMaxWidth().height(68.dp).onSizeChanged(onStripSized)) {
            val frames = state.frames.orEmpty()
            // The frames share the strip's width.
            val frameWidth = with(LocalDensity.current) { (stripWidth / frames.size.coerceAtLeast(1)).toDp() }
            frames.forEach {
                Image(it.asImageBitmap(), null, Modifier.width(frameWidth).fillMaxHeight(), contentScale = ContentScale.Crop)
            }
        }
        RangeSlider(
            value = range,
            onValueChange = {
                onPause()
                range = it
            },
            valueRange = 0f..state.totalDuration.toFloat(),
            onValueChangeFinished = { onTrimChange(range.start.toLong(), range.endInclusive.toLong()) },
        )
        // The player plays the clip from the range's start; its position counts from the video's start.
        if (duration > 0) {
            Slider(
                value = position.toFloat().coerceIn(range.start, range.start + duration),
                onValueChange = { onSeek(it) },
                valueRange = range.start..range.start + duration,
            )
        }
    }
}

/** Play or pause over the trim screen's player: the icon shows what a tap does. */
@Composable
fun PlayPauseOverlay(isPlaying: Boolean, onToggle: () -> Any?) {
    Image(
        painterResource(if (isPlaying) R.drawable.ic_pause else R.drawable.ic_play),
        null,
        Modifier.size(48.dp).clickable { onToggle() },
    )
}
