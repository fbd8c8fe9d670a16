/*
 * Builds a log string lazily from a subject whose expected type depends on kind. Kind 0 expects a
 * Suspendable, kind 1 a ScreenState, and any other kind a PaywallViewModel.
 */
package app.messages;

import app.initialization.Suspendable;
import app.navigation3.PaywallViewModel;
import app.navigation3.ScreenState;

import kotlin.jvm.functions.Function0;

public final class StateMessageSupplier implements Function0 {
    public final int kind;
    public final Object subject;

    public StateMessageSupplier(Object obj, int i) {
        this.kind = i;
        this.subject = obj;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // The cast has to match kind, or a ClassCastException is thrown; for example, kind 1 with
        // a Suspendable subject fails.
        switch (this.kind) {
            case 0:
                return "Started: " + ((Suspendable) this.subject);
            case 1:
                return "State: " + ((ScreenState) this.subject);
            default:
                return "Event: " + ((PaywallViewModel) this.subject);
        }
    }
}
