/*
 * Event carrying the loaded template store and whether the tooltip should show.
 * TemplatesSinkFunction sends it to the sink.
 */
package app.onboarding.analyzing

import app.music.ui.ReelTemplateUiState
import store.EntryStore

data class TemplatesLoadedEvent(
    val templates: EntryStore<ReelTemplateUiState>,
    val tooltipVisible: Boolean
) : BufferTracker {
    override fun toString(): String = "TemplatesLoaded(templates=$templates, tooltipVisible=$tooltipVisible)"
}
