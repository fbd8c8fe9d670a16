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
 */
data class ObjectFormat constructor(
    val text: Int,
    val drawable: Int,
    val resolution: Resolution,
    val analyticsValue: AnalyticsValue,
)
