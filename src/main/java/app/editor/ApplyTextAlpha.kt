package app.editor

import app.editor3.EditorRepository
import app.editor.menu.Session2
import app.filter4.FilterItem
import app.layers.LayerController

/**
 * The repository must be a LayerController, otherwise the cast throws ClassCastException.
 */
suspend fun applyTextAlpha(
    repository: EditorRepository,
    value: Float,
    isTemporary: Boolean,
) {
    (repository as LayerController).setContrast(value, isTemporary)
}

/**
 * What the filter strength slider (ui.DecodeOptions kind 6) reads its filter from: the editor's
 * menu [session], whose open filter menu's chosen filter gets the slider's strength.
 */
class ApplyTextAlpha(val session: Session2)

/** The open filter menu's chosen filter; throws ClassCastException when another menu is open. */
val Session2.filterState: FilterItem get() = (selected as FilterMenuItem).selectedFilter
