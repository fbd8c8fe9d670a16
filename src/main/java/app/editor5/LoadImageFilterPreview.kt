/*
 * Edit command pairing an image URI with a filter menu item.
 */
package app.editor5

import android.net.Uri
import app.editor.FilterMenuItem

data class LoadImageFilterPreview(
    val uri: Uri,
    val filterMenuItem: FilterMenuItem,
): EditCommand
