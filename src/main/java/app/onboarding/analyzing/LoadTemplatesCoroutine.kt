/*
 * Loads the templates named in saved state and sends them to the sink as a loaded event each time
 * their previews change. The ids are read from the "templates" entry as a URL-encoded JSON list of
 * UUID strings. If that entry is absent, CollectFloatContinuationC is sent and loading stops.
 * Otherwise the subscription status, the tooltip flag and the templates are read once, and the
 * preview flow drives TemplatesSinkFunction.
 */
package app.onboarding.analyzing

import app.itemsource.ById
import app.itemsource.Full
import app.reel.sink.Sink
import app.subscriptions2.StoryAccess
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.json.Json
import java.net.URLDecoder
import java.util.UUID

class LoadTemplatesCoroutine(private val viewModel: ReelTemplatesViewModel) {

    @JvmName("invoke2")
    suspend operator fun invoke(
        launcher: Sink
    ) {
    
         val str  = viewModel.savedStateHandle.get<String>("templates")
        // A missing entry or a JSON null gives null, while malformed JSON or a bad UUID string
        // throws.
        val templates = str?.let { URLDecoder.decode(it, "utf-8") }?.let { Json.decodeFromString<List<String>?>(it) }?.map { UUID.fromString(it) }

        if(templates == null) {
            viewModel.sendEffect(CollectFloatContinuationC)
            return
        }

        // Falls back to the first item when no index was saved.
        val index = viewModel.savedStateHandle.get<Int>("selected_index") ?: 0
        val isSubscribed = viewModel.subscriptionsManager.hasSubscription(StoryAccess)
        
        val configTooltipShown  = viewModel.reelsConfigRepository.isTooltipShown()

        val list = viewModel.reelTemplatesRepository.getReelsForFilter(ById(templates))
        // Song names come from the audio info, and premium is never required for subscribers. The
        // sequence is lazy, so it maps the list again each time it is consumed.
        val mappedReels = list.asSequence().map(ItemMapper(false, isSubscribed)::invoke)
        val k = TemplatesSinkFunction(launcher, index, configTooltipShown)
        // Repeated equal preview values are skipped. collectLatest cancels unfinished handling
        // when a newer value arrives.
        // FlowCollectEffect is the compiled form of a suspend lambda (a SuspendLambda of arity 2).
        @Suppress("UNCHECKED_CAST")
        val onPreviews = FlowCollectEffect(mappedReels, k, null) as suspend (Any?) -> Unit
        viewModel.reelsPreviewRepository.observePreviews(Full(list))
            .distinctUntilChanged()
            .collectLatest(onPreviews)
    
    }
}
