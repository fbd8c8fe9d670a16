package app.onboarding.analyzing

import selection.EntryStore

/**
 * Sent by TemplatesSinkFunction for each distinct preview emission.
 */
data class TemplatesLoadedEvent(
    val templates: EntryStore,
    val tooltipVisible: Boolean
) : BufferTracker {
    override fun toString(): String = "TemplatesLoaded(templates=$templates, tooltipVisible=$tooltipVisible)"
}
