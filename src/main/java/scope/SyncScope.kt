package scope

import arrow.fx.coroutines.Resource
import arrow.fx.coroutines.ResourceScope

/** A sync run's resource scope: arrow's served [ResourceScope] under the name the sync gives it. */
typealias SyncScope = ResourceScope

/** Holds [resource] for the rest of the run: the served bind. */
suspend fun <A> SyncScope.bind(resource: Resource<A>): A = resource.bind()
