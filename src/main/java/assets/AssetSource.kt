package assets

import arrow.fx.coroutines.ExitCase
import arrow.fx.coroutines.ResourceScope

/**
 * The resource scope that the session saver runs in (`AppHelpers.executeWrapped` opens it): arrow's
 * served [ResourceScope] under the name the project's files give it.
 */
typealias AssetSource = ResourceScope

/** Acquires a resource that [release] frees when the scope ends: the served `install`. */
suspend fun <A> AssetSource.create(acquire: suspend () -> A, release: suspend (A, ExitCase) -> Unit): A =
    install({ acquire() }, release)
