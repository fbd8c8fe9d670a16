/*
 * Editor state holding a uri string and the reel that goes with it.
 */
package app.reel

import app.reel.model.Reel

data class OpenInstagram(
    val uri: String,
    val reel: Reel
) : EditorState
