package app.flow6

import app.reel.sink.UpdateBuilder

/**
 * The projects store's update: a loaded list becomes WithData (NoData when it is empty), keeping the
 * state's sink; an action the screen sends (open, delete, ...) is run as the effect of the same name.
 */
object ProjectsUpdateLogicImpl : (UpdateBuilder, Any?, Any?) -> Any? {
    override fun invoke(builder: UpdateBuilder, state: Any?, event: Any?): Any? {
        val sink = (state as Provider).provideState()
        return when (event) {
            is TemplatesLoaded ->
                builder.withState(if (event.templates.isEmpty()) NoData(sink) else WithData(event.templates, sink))
            is ProjectAction -> builder.withEffect(state, event as Any?)
            else -> builder.withState(state)
        }
    }
}
