/*
 * Edit command pairing a font path with a cancellable continuation that is resumed with the
 * retrieved result of any type.
 */
package app.editor5

import kotlinx.coroutines.CancellableContinuation

data class RetrieveRemoteFontAction(
    val path: String,
    val continuation: CancellableContinuation<Any?>
): EditCommand {
    override fun toString(): String =
        "RetrieveRemoteFontAsset(path=$path, continuation=$continuation)"
}
