package app.resources.builders

import app.export4.outcomeOf
import app.network2.FrameSource
import app.resources.scope.ResourceScope
import arrow.fx.coroutines.Resource
import arrow.fx.coroutines.resource

/** A resource acquired by [acquire] in the scope that binds it (arrow's [resource]). */
fun <A> resourceOf(acquire: suspend (ResourceScope) -> A): Resource<A> = resource { acquire(this) }

/**
 * [base] with a release step: [release] is given its value and how the scope ended, in the
 * project's form (Empty when it completed), as the export's other release steps are.
 */
fun <A> onRelease(base: Resource<A>, release: suspend (A, FrameSource) -> Any?): Resource<A> = resource {
    val value = base.bind()
    onRelease { exitCase -> release(value, outcomeOf(exitCase)) }
    value
}
