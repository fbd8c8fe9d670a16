/*
 * Editor state that asks for the given reel to be exported; reelExportCoroutine reads its reel.
 */
package app.reel

import app.reel.model.Reel

data class StartProcessing(
    val reel: Reel
) : EditorState
