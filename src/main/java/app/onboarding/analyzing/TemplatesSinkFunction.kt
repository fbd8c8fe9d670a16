/*
 * Turns each batch of template card states into a TemplatesLoadedEvent and sends it to the sink.
 * The selected index and the tooltip flag are fixed at construction, so every batch reuses them.
 */
package app.onboarding.analyzing

import app.music.ui.ReelTemplateUiState
import app.reel.sink.Sink
import kotlinx.collections.immutable.toPersistentList
import store.EntryStore

class TemplatesSinkFunction(private val launcher: Sink, private val index: Int, private val configTooltipShown: Boolean) : kotlin.jvm.functions.Function1<kotlin.sequences.Sequence<ReelTemplateUiState>, kotlin.Unit> {
    override fun invoke(list: kotlin.sequences.Sequence<ReelTemplateUiState>) {
        // Consuming the sequence here runs the template mapping once per call.
        val mapped = list.toPersistentList()
        val templates = EntryStore(mapped, selectedIndex = index)

        val list = templates
        // The tooltip shows only while the config says it has not been shown.
        launcher.invoke(
            TemplatesLoadedEvent(
                templates = list,
                tooltipVisible = !configTooltipShown
            )
        )
        
    }
}
