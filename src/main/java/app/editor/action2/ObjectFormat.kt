package app.editor.action2

import app.analytics.events2.AnalyticsValue
import app.datatypes.Resolution

/**
 * An export format for cut out image
 *
 * @param text The label text for this option
 * @param drawable The drawable id for the format image
 * @param resolution The width & height in pixels of the format
 * @param analyticsValue Value of the enum parameter that represents this format
 * @param isLoading True until the cutout is ready to preview in this format
 * @param previewUri The cutout shown in this format's preview, once made
 */
data class ObjectFormat constructor(
    val text: Int,
    val drawable: Int,
    val resolution: Resolution,
    val analyticsValue: AnalyticsValue,
    val isLoading: Boolean = true,
    val previewUri: String? = null,
)
