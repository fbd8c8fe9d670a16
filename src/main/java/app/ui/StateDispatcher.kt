/*
 * Picks a handler by the runtime type of the second argument: loading, templates or empty banner
 * state. Any other type throws, and the third argument must be an IntroUpdate.
 */
package app.ui

import app.reel.sink.UpdateBuilder

internal class StateDispatcher(
    private val firstHandler: InsetState,
    private val secondHandler: InsetState,
    private val defaultHandler: InsetState,
) : (UpdateBuilder, Any?, Any?) -> Any? {

    override fun invoke(p1: UpdateBuilder, p2: Any?, p3: Any?): Any? {
        val handler = when (p2) {
            is LoadingState -> firstHandler
            is TemplatesState -> secondHandler
            is EmptyBannerState -> defaultHandler

            else -> throw NoWhenBranchMatchedException()
        }

        return handler.invoke(p1, p2, p3 as IntroUpdate)
    }
}
