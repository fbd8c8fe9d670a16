/*
 * Screen state after loading: the template store, whether the tooltip shows, and the sink that
 * receives events.
 */
package app.onboarding.analyzing

import app.reel.sink.Sink
import app.music.ui.ReelTemplateUiState
import store.EntryStore

data class LoadedState(val templates: EntryStore<ReelTemplateUiState>, val tooltipVisible: Boolean, override val sink: Sink) :
    PageScopeProvider {
    override fun toString(): String = "Loaded(templates=$templates, tooltipVisible=$tooltipVisible, sink=$sink)"
}
