package app.editor

import app.analytics.events2.MediaType
import app.editor.menu.ContentType
import app.editor.menu.Session2
import app.editor3.EditorRepository
import app.layers.LayerController
import app.media13.Filter

class StateHandler(private val controller: Session2, private val owner: EditorRepository, private val request: Filter?) {
    suspend fun handle() {
        // Other modes leave the layer untouched
        when (
            controller.mode.ordinal
        ) {
            // Matching on ordinal ties behavior to enum declaration order; reordering the modes
            // changes which branch runs.
            1 -> {
                (owner as LayerController).setClip(request, false)
            }
            2 -> {
                (owner as LayerController).setMask(request, false)
            }
        }
    }

    companion object {
        /** The media type that a session's photo and video modes report; null for the others. */
        @JvmStatic
        fun toMediaType(mode: ContentType): MediaType? = when (mode) {
            ContentType.Photo -> MediaType.Photo
            ContentType.Video -> MediaType.Video
            else -> null
        }
    }
}
