/*
 * Overlay request; whoever awaits result resumes with the picked Uri, or with null.
 */
package reels

import app.datatypes.Uri
import kotlinx.coroutines.CompletableDeferred

data class OpenMediaPicker(
    val result: CompletableDeferred<Uri?>
) : OverlayAction
