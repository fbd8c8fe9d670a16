/*
 * Coroutine body that turns a content URI into an asset path and collects the repository's text
 * source for that path into stateHolder through a mode-1 FlowCollectorSink.
 */
package app.ui4

import com.landetia.android.app.core.model.datatypes.AssetPath
import kotlinx.coroutines.CoroutineScope
import runtime.MutableState2

class ObsaLinCollector(
    val stateHolder: MutableState2<Any?>,
    val holder: RepositoryHolder,
    val rawUri: String
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // removePrefix leaves a URI that lacks the prefix unchanged.
        val path = rawUri
            .removePrefix("content://com.landetia.android.app.provider/remote_assets/")
            .let { AssetPath.stripSlashes(it) }

        val flow = holder.repository.createTextSource(path)
        val collector = FlowCollectorSink(stateHolder, 1)
        flow.collect(collector)
    }
}
