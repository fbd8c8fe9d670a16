/*
 * Edit command pairing a video URI and a time position with a filter menu item.
 */
package app.editor5

import android.net.Uri
import app.editor.FilterMenuItem
import kotlin.time.Duration

data class LoadVideoFilterPreview(
    val uri: Uri,
    val time: Duration,
    val filterMenuItem: FilterMenuItem,
): EditCommand
