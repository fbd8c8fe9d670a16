package app.reels2

import app.itemsource.ItemSource
import kotlinx.collections.immutable.ImmutableList
import kotlinx.coroutines.flow.FlowCollector
import loading.ItemResolver

/**
 * Routes each emitted value by kind, which also fixes what first, second and third hold. Built
 * here: kind 9, the reel template previews (app.update.SourceFlow). The merged class's other kinds
 * stand in SwitchingFlowCollectorRoles.kt, which is not built (README).
 */
class SwitchingFlowCollector(
    val first: Any?,
    val second: Any?,
    val third: Any?,
    val kind: Int,
) : FlowCollector<Any?> {

    override suspend fun emit(value: Any?) {
        when (kind) {
            9 -> {
                val items = value as ImmutableList<*>
                val collector = first as FlowCollector<Any?>
                val resolved = (second as ItemResolver).resolve(third as ItemSource, items)
                collector.emit(resolved)
            }

            // The kinds not built yet (SwitchingFlowCollectorRoles.kt).
            else -> throw NoWhenBranchMatchedException()
        }
    }
}
