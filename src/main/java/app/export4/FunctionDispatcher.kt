package app.export4

import app.billing.MySubscriptionsState
import app.onboarding.analyzing2.AnalyzingState
import app.reel.sink.Sink

/**
 * Dispatches each invocation to the lambda body selected by [caseId].
 *
 * Built here: the first states of my subscriptions (case 8, SubscriptionsViewModel's state mapper)
 * and the analyzing screen (case 20, AnalyzingViewModel's). The merged class's other cases stand in
 * FunctionDispatcherRoles.kt, which is not built (README); a caller brings its case here when it
 * comes in.
 */
class FunctionDispatcher(val caseId: Int) : Function1<Any?, Any?> {
    /**
     * Each case casts p1 to the type it expects, so a wrong argument type throws
     * ClassCastException.
     */
    override operator fun invoke(p1: Any?): Any? {
        when (caseId) {
            8 -> {
                val sink = p1 as Sink
                return MySubscriptionsState(sink, emptyList(), true, true)
            }
            20 -> {
                val sink = p1 as Sink
                return AnalyzingState(null, null, sink)
            }
            // The cases not built yet (FunctionDispatcherRoles.kt).
            else -> throw NoWhenBranchMatchedException()
        }
    }
}
