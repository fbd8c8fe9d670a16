/*
 * Button content pairing a label with a painter drawn before it.
 */
package ui.content

import androidx.compose.ui.graphics.painter.Painter

data class TextWithIcon(val text: String, val painter: Painter) :
    ContentItem
