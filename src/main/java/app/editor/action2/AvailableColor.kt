/*
 * Pairs a selectable background color with its analytics value and premium flag.
 */
package app.editor.action2

import androidx.compose.ui.graphics.Color
import app.analytics.events2.Background

data class AvailableColor constructor(
    val color: Color,
    val analyticsValue: Background,
    val premium: Boolean,
)
