package binding

import arrow.core.Either
import effect2.Releasable

/**
 * A saved session's metadata: the Right of its download step (the step's map, e.g. its track url),
 * or the Left raised in [raise]'s scope.
 */
@Suppress("UNCHECKED_CAST")
fun unwrapResult(raise: Releasable, result: Either<Any?, Any?>): Map<String, String> =
    raise.bind(result) as Map<String, String>
