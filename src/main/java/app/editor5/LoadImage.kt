/*
 * Edit command naming an image by id and URL, with optional download link and a cancellable
 * continuation.
 */
package app.editor5

import kotlinx.coroutines.CancellableContinuation

data class LoadImage(
    val id: String,
    val downloadLink: String?,
    val url: String,
    val continuation: CancellableContinuation<Any?>
): EditCommand
