/*
 * Action wrapping a Session2 panel state, and equality compares that state.
 */
package reels

import app.editor.menu.Session2

data class OnPanelStateUpdate(
    val panelState: Session2
): Action
