package app.onboarding.analyzing

import app.reel.sink.Sink
import selection.EntryStore

/**
 * Holds the loaded entries and whether the preview tooltip is shown.
 */
data class LoadedState(val templates: EntryStore, val tooltipVisible: Boolean, override val sink: Sink) :
    PageScopeProvider {
    /**
     * Logs as "Loaded" rather than the class name.
     */
    override fun toString(): String = "Loaded(templates=$templates, tooltipVisible=$tooltipVisible, sink=$sink)"
}
