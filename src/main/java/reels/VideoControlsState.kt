/*
 * Groups the playback controls of a loaded reel, mixing plain values with live flows for the play
 * state and the current time. Equality, hashing and printing are written out over all seven
 * values, and LoadedState includes this object in its own equality.
 */
package reels

import options.ItemList2
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow
import kotlin.time.Duration

data class VideoControlsState(
    val items: ItemList2<*>,
    val isMenuVisible: Boolean,
    val isPlaying: StateFlow<Boolean>,
    val isPlaybackFinished: StateFlow<Boolean>,
    val keyframes: ItemList2<*>,
    val totalVideoDuration: Duration,
    val currentTime: Flow<Long>
) {
    /**
     * Flows are compared as objects, not by their current values. A new value in the same
     * isPlaying flow leaves two states equal, and the same holds for LoadedState through
     * videoControls.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is VideoControlsState) return false

        if (items != other.items) return false
        if (isMenuVisible != other.isMenuVisible) return false
        if (isPlaying != other.isPlaying) return false
        if (isPlaybackFinished != other.isPlaybackFinished) return false
        if (keyframes != other.keyframes) return false
        if (totalVideoDuration != other.totalVideoDuration) return false
        if (currentTime != other.currentTime) return false

        return true
    }

    /**
     * Folds the same seven values as equals with multiplier 31.
     */
    override fun hashCode(): Int {
        var result = items.hashCode()
        result = 31 * result + isMenuVisible.hashCode()
        result = 31 * result + isPlaying.hashCode()
        result = 31 * result + isPlaybackFinished.hashCode()
        result = 31 * result + keyframes.hashCode()
        result = 31 * result + totalVideoDuration.hashCode()
        result = 31 * result + currentTime.hashCode()
        return result
    }

    override fun toString(): String {
        return "VideoControlsState(" +
                "items=$items, " +
                "isMenuVisible=$isMenuVisible, " +
                "isPlaying=$isPlaying, " +
                "isPlaybackFinished=$isPlaybackFinished, " +
                "keyframes=$keyframes, " +
                "totalVideoDuration=$totalVideoDuration, " +
                "currentTime=$currentTime" +
                ")"
    }
}
