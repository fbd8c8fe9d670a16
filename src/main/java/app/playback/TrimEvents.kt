package app.playback

import androidx.compose.ui.unit.IntSize

/** An event of the video trim screen, handled by its reducer (StateReducer variant 2). */
interface VideoTrimEvent

/** Cancel: the trim screen closes without saving. */
data object TrimCancelled : VideoTrimEvent

/** Save: the current range is saved for the layer. */
data object TrimSaveClicked : VideoTrimEvent

/**
 * The frame strip was laid out: [position] is its size, which the reducer hands on as [SeekTo]'s
 * frame size.
 */
data class SeekRequested(val position: IntSize) : VideoTrimEvent

/** The trim handles moved: the range is start..end (ms). */
data class TrimRangeChanged(val start: Long, val end: Long) : VideoTrimEvent

/**
 * An effect of the trim store, which the view model runs ([VideoTrimLambda] kind 0 has one branch
 * for each): close, read the frames, save the range.
 */
sealed interface TrimEvent

/** Close the trim screen. */
data object CloseTrim : TrimEvent

/** Read the video's frames at [frameSize] for the strip ([FrameLoader]). */
data class SeekTo(val frameSize: IntSize) : TrimEvent

/** A one-off signal of the trim view model to its screen (through its effects). */
interface TrimEffect

/** The screen is to close without a result. */
data object StartTrimAction : TrimEffect
