/*
 * Editor event carrying a media pick result, which may be null.
 */
package app.editor5

import app.gallery.MediaPickResult

data class MediaPicker(
    val event: MediaPickResult?,
) : EditorEvent
