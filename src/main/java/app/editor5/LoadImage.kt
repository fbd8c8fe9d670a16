package app.editor5

import kotlinx.coroutines.CancellableContinuationImpl

/**
 * Command to load image id; downloadLink is optional, url always required.
 */
data class LoadImage(
    val id: String,
    val downloadLink: String?,
    val url: String,
    val continuation: CancellableContinuationImpl<Any?>
): EditCommand
