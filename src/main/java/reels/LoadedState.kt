/*
 * Holds the loaded reel screen as one immutable value, bundling the reel and its original with the
 * selection, rendering and playback handles and the sink. Values derived from the frames are
 * computed once at construction. Equality, hashing and the printed form cover only the constructor
 * values.
 */
package reels

import app.commands.CoroutineMarker
import app.editor.menu.MediaItem
import app.glrender.GraphicsContext
import app.reel.model.Reel
import app.reel.model.ReelTemplate
import app.reel.sink.Sink
import app.util3.Counter
import app.datatypes.isEmptyString
import lists.itemAt

data class LoadedState(
    val template: ReelTemplate,
    val reel: Reel,
    val originalReel: Reel?,
    val selectedSlot: Counter,
    val graphicsContext: GraphicsContext,
    val activeMediaItem: MediaItem?,
    val app: CoroutineMarker,
    val videoControls: VideoControlsState,
    override val sink: Sink,
    override val isMediaFullyLoaded: Boolean
) : ReelsScreenState {
    /**
     * Computed once from the frames; also true for a reel with no frames, since all over an empty
     * list is true.
     */
    override val isEmpty: Boolean = reel.frames.all { it.media.isEmptyString() }

    /**
     * Resolved once against the frames; a different selectedSlot needs a new instance, for example
     * via copy.
     */
    val selectedItem = itemAt(selectedSlot, reel.frames)

    // Index of the first frame without media, or -1 if every frame has media.
    val selectedIndex = reel.frames.indexOfFirst { it.media.isEmptyString() }

    /**
     * Compares the ten constructor values; derived fields are left out, as they follow from reel
     * and selectedSlot.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is LoadedState) return false

        if (template != other.template) return false
        if (reel != other.reel) return false
        if (originalReel != other.originalReel) return false
        if (selectedSlot != other.selectedSlot) return false
        if (graphicsContext != other.graphicsContext) return false
        if (activeMediaItem != other.activeMediaItem) return false
        if (app != other.app) return false
        if (videoControls != other.videoControls) return false
        if (sink != other.sink) return false
        if (isMediaFullyLoaded != other.isMediaFullyLoaded) return false

        return true
    }

    /**
     * Folds the same values as equals with multiplier 31, using 0 for a null originalReel or
     * activeMediaItem, so equal states hash alike.
     */
    override fun hashCode(): Int {
        var result = template.hashCode()
        result = 31 * result + reel.hashCode()
        result = 31 * result + (originalReel?.hashCode() ?: 0)
        result = 31 * result + selectedSlot.hashCode()
        result = 31 * result + graphicsContext.hashCode()
        result = 31 * result + (activeMediaItem?.hashCode() ?: 0)
        result = 31 * result + app.hashCode()
        result = 31 * result + videoControls.hashCode()
        result = 31 * result + sink.hashCode()
        result = 31 * result + isMediaFullyLoaded.hashCode()
        return result
    }

    /**
     * Printed under the name Loaded, not the class name.
     */
    override fun toString(): String {
        return "Loaded(" +
                "template=$template, " +
                "reel=$reel, " +
                "originalReel=$originalReel, " +
                "selectedSlot=$selectedSlot, " +
                "graphicsContext=$graphicsContext, " +
                "activeMediaItem=$activeMediaItem, " +
                "app=$app, " +
                "videoControls=$videoControls, " +
                "sink=$sink, " +
                "isMediaFullyLoaded=$isMediaFullyLoaded" +
                ")"
    }
}
