package app.asset

import kotlin.coroutines.CoroutineContext

/**
 * What the asset manager hands each queued job (WithContextCompletion, ForwardRequest): the
 * context its loader handlers run on ([dispatcher]) and the one its updates are applied on
 * ([workContext]).
 */
class ItemProvider(val dispatcher: CoroutineContext, val workContext: CoroutineContext)
