/*
 * Editor state that carries the finished reel for navigation onward.
 */
package app.reel

import app.reel.model.Reel

data class NavigateDone(
    val reel: Reel
) : EditorState
