package app.exitdialog

import app.event.AppLabelId
import app.event.AppScope
import app.event.IntWrapperFactory
import app.event.base.EventTypeId
import counter.CounterBase

/**
 * The render sub-app's label: RenderPlugin stores the sub-app under its value, and
 * RendererPlugin finds it there (`WorldBuilder.getSubApp`). App labels are numbered by their own
 * counter of [AppLabelId]s, so the label prints as `App-DecodedFrame`.
 */
class DecodedFrame private constructor() : AppScope(AppLabels as CounterBase<EventTypeId>, DecodedFrame::class.java) {
    companion object {
        @JvmField
        val LABEL = DecodedFrame()
    }
}

private object AppLabels : CounterBase<AppLabelId>(IntWrapperFactory.constructorRef)
