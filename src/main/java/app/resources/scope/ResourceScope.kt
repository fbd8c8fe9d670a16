package app.resources.scope

import arrow.fx.coroutines.Resource

/**
 * The scope an export's resources are acquired in (`AppHelpers.executeWrapped` opens it): arrow's
 * served [arrow.fx.coroutines.ResourceScope] under the name the video export imports.
 */
typealias ResourceScope = arrow.fx.coroutines.ResourceScope

/** Acquires [resource] in this scope; it is released when the scope ends (arrow's `bind`). */
suspend fun <A> ResourceScope.acquire(resource: Resource<A>): A = resource.bind()

/** Acquires [resource] in this scope, hands it to [block] and returns it; released when the scope ends. */
suspend fun <A> ResourceScope.use(resource: Resource<A>, block: suspend (A) -> Unit): A =
    resource.bind().also { block(it) }
