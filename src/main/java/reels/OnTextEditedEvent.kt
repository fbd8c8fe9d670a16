/*
 * Action wrapping an AssetList, and data class equality compares that list.
 */
package reels

import app.editor.menu.AssetList

data class OnTextEditedEvent(
    val editorPanel: AssetList
): Action
