package app.editor.action2

import app.analytics.events2.Background

/**
 * Action sent when a background color option is selected.
 *
 * @param analyticsValue The analytics value of the selected color
 */
data class BackgroundColorOptionSelected(
    @JvmField val analyticsValue: Background,
) : ExportAction
