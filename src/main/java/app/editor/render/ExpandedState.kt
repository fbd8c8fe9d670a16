/*
 * Describes the expanded editor surface: its size, instrument height, an optional link offset, and
 * which overlays and menus show.
 */
package app.editor.render

import androidx.compose.ui.unit.Dp

data class Expanded(
    override val surfaceWidth: Int,
    override val surfaceHeight: Int,
    val instrumentHeight: Dp,
    val linkToSurface: Dp?,
    val showToolsOverlay: Boolean,
    val showSurfaceOverlay: Boolean = true,
    val showToolsMenu: Boolean,
) : EditorSurfaceState
