/*
 * Streams template load records from the repository's store to a collector, either all of them or
 * only those in a batch of template ids. invoke first calls ensureDirectory, then builds a
 * predicate from the query. It wraps the store's data flow in SwitchedFlow and FlowMapper with
 * that predicate and emits everything they produce.
 */
package app.templates

import app.data.Batch
import app.data.TemplateFilter
import app.data.TemplateQuery
import app.flow7.SwitchedFlow
import com.landetia.android.app.templates.proto.TemplateLoadInfo
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll
import reels.FlowMapper

internal class ObserveFlowState(
    private val repositoryRef: TemplatePreviewRepository,
    private val filter: TemplateQuery,
) : suspend FlowCollector<TemplateLoadInfo>.() -> Unit {

    override suspend fun invoke(collector: FlowCollector<TemplateLoadInfo>) {
        repositoryRef.ensureDirectory()
        val predicate: (TemplateLoadInfo) -> Boolean = when (filter) {
            TemplateFilter -> { _: TemplateLoadInfo -> true }

            is Batch -> {
                // The ids are turned into strings in a hash set so each record's string id is
                // matched with one lookup, however large the batch.
                val identifiers = filter.templates.asSequence().map { it.toString() }.toHashSet()
                val inBatch = { info: TemplateLoadInfo -> info.id in identifiers }
                inBatch
            }
        }

        val state = repositoryRef.templatesStore.target
        val switchedFlow = SwitchedFlow(state.data, 7)
        collector.emitAll(FlowMapper(switchedFlow, predicate, 6))
    }
}
