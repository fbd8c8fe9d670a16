package app.obsalin

import app.datatypes.AssetPath
import kotlinx.coroutines.flow.FlowCollector

// Emits every path the source yields until it returns null.
class AssetEmitter(private val source: AssetSource) : suspend (FlowCollector<AssetPath>) -> Unit {
    override suspend fun invoke(collector: FlowCollector<AssetPath>) {
        // Each path is emitted before the next is requested, so a suspended collector holds the
        // source back.
        var p = source.next()
        while (p != null) {
            collector.emit(p)
            p = source.next()
        }
    }
}
