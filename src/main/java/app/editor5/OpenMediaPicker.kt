/*
 * Editor action carrying a deferred that takes a nullable media pick result.
 */
package app.editor5

import app.gallery.MediaPickResult
import kotlinx.coroutines.CompletableDeferred

data class OpenMediaPicker(
    val onResult: CompletableDeferred<MediaPickResult?>,
) : EditorAction
