package app.ui

import app.callbacks.Callback
import app.reel.sink.UpdateBuilder
import app.reel.sink.Updated

private class StateDispatcher(
    private val firstHandler: InsetState,
    private val secondHandler: ExportSuccess,
    private val defaultHandler: InsetState,
) : Callback {

    override fun invoke(p1: UpdateBuilder, p2: IntroStateProvider, p3: Throwable): Updated {
        // Any provider other than these three state types throws NoWhenBranchMatchedException.
        val handler = when (p2) {
            is LoadState -> firstHandler
            is TemplatesState -> secondHandler
            is EmptyBannerState -> defaultHandler

            else -> throw NoWhenBranchMatchedException()
        }

        return handler.invoke(p1, p2, p3)
    }
}
