package app.reel

import app.reel.sink.UpdateBuilder
import app.reel.sink.Updated

/**
 * The reel export's reducers as RetryPolicies builds them (policy1 to policy5): kind 1 picks the reducer for
 * the state ([stateReducer]), kinds 2 to 5 are the not-loaded, processing, failed and completed states' own.
 */
class ExportStateReducer(kind: Int) : (UpdateBuilder, ReelHolder, ReelEvent) -> Updated {
    private val reducer = when (kind) {
        1 -> stateReducer()
        2 -> notLoadedReducer()
        3 -> processingReducer()
        4 -> failedReducer()
        else -> completedReducer()
    }

    override fun invoke(builder: UpdateBuilder, state: ReelHolder, event: ReelEvent): Updated =
        reducer(builder, state, event)
}
