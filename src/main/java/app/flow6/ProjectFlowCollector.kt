package app.flow6

import app.subscriptions2.StoryAccess
import app.subscriptions2.Subscription
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.toImmutableList
import kotlinx.coroutines.flow.FlowCollector

/**
 * Collector whose behaviour is chosen by [caseIndex]; [firstArg] and [secondArg]
 * hold the objects that case works with (mostly the downstream collector and its owner).
 *
 * Built here: case 5, the subscriptions that grant an access. The merged class's other cases stand
 * in ProjectFlowCollectorRoles.kt, which is not built (README).
 */
internal class ProjectFlowCollector(
    @JvmField val caseIndex: Int,
    @JvmField val firstArg: Any,
    @JvmField val secondArg: Any
) : FlowCollector<Any?> {

    @Suppress("UNCHECKED_CAST")
    override suspend fun emit(value: Any?) {
        when (caseIndex) {
            5 -> {
                val subscriptions = ArrayList<Subscription>()
                for (item in value as ImmutableList<*>) {
                    // Keeps, in order, only subscriptions whose access list includes the
                    // StoryAccess in secondArg; an empty result is still emitted.
                    if ((item as Subscription).accessList.contains(secondArg as StoryAccess)) {
                        subscriptions.add(item)
                    }
                }
                (firstArg as FlowCollector<Any?>).emit(subscriptions.toImmutableList())
            }

            // The cases not built yet (ProjectFlowCollectorRoles.kt).
            else -> throw NoWhenBranchMatchedException()
        }
    }
}
