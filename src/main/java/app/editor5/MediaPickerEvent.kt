package app.editor5

import app.gallery.MediaPickResult

/**
 * The media picker's result (MediaEventHandler kind 0), sent to the editor: a picked photo or
 * video becomes a new layer of the open story; null when nothing was picked.
 */
data class MediaPickerEvent(val result: MediaPickResult?) : EditorEvent
