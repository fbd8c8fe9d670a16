package cutout

import app.reel.sink.Sink
import paywall.ui.IntroState

/**
 * Several small function bodies behind one class; [caseId] picks the body that runs. Built here:
 * case 4, the remove-background intro's first state (RemoveBackgroundIntroViewModel). The merged
 * class's other cases stand in ActionDispatcherRoles.kt, which is not built (README).
 */
class ActionDispatcher(@JvmField val caseId: Int) : (Any) -> Any {
    /**
     * Each branch casts p1 to the type its case expects, so passing another type throws
     * ClassCastException.
     */
    override fun invoke(p1: Any): Any {
        when (caseId) {
            4 -> {
                // The intro starts without its video; VideoUriObserver sends the uri once known.
                return IntroState(p1 as Sink, null)
            }
            // The cases not built yet (ActionDispatcherRoles.kt).
            else -> throw NoWhenBranchMatchedException()
        }
    }
}
