package app.playback

/** An event of the video trim screen, handled by its reducer (StateReducer variant 2). */
interface VideoTrimEvent

/** Cancel: the trim screen closes without saving. */
data object TrimCancelled : VideoTrimEvent

/** Save: the current range is saved for the layer. */
data object TrimSaveClicked : VideoTrimEvent

/** The user moved the playhead to [position] (ms). */
data class SeekRequested(val position: Long) : VideoTrimEvent

/** The trim handles moved: the range is start..end (ms). */
data class TrimRangeChanged(val start: Long, val end: Long) : VideoTrimEvent

/** An effect of the trim screen, run by its view model. */
interface TrimEffect

/** Close the trim screen. */
data object CloseTrim : TrimEffect

/** Seek the player to [position] (ms). */
data class SeekTo(val position: Long) : TrimEffect
