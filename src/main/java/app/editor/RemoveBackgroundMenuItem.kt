/*
 * Toolbar entry built on ToolbarItem with the ic_removebackground drawable and two true flags,
 * holding an ExportOutcome; Poko derives equals, hashCode and toString from that state.
 */
package app.editor

import app.ui.progress.ExportOutcome
import com.landetia.android.app.R
import dev.drewhamilton.poko.Poko
import reels.ToolbarItem

@Poko
class RemoveBackgroundMenuItem(val state: ExportOutcome) :
    ToolbarItem(
        R.drawable.ic_removebackground,
        true,
        true,
    )
