package app.account

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll

/**
 * The questionnaire's question lists (OnboardingRepository.collect) emitted into the collector
 * until that flow ends. The second argument is the compiled coroutine lambda's completion, unused.
 */
class TemplateStatusCollector(private val repository: OnboardingRepository, @Suppress("UNUSED_PARAMETER") completion: Any?) {
    suspend operator fun invoke(collector: FlowCollector<Any?>) {
        collector.emitAll(repository.collect())
    }
}
