/*
 * Editor action holding a text and a deferred for a nullable string result.
 */
package app.editor5

import kotlinx.coroutines.CompletableDeferred

data class OpenTextOverlay(
    val text: String,
    val onResult: CompletableDeferred<String?>,
) : EditorAction
