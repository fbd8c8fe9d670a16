/*
 * Passes the SelectionState's current hit result to a stored one-argument callback whenever
 * invoked.
 */
package app.draw;

import java.util.UUID;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class UuidChangeFunction implements Function0 {

    public final Function1 onUpdate;
    public final SelectionState state;
    public final int kind;

    public UuidChangeFunction(Function1 onUpdate, SelectionState state, int kind) {
        this.kind = kind;
        this.onUpdate = onUpdate;
        this.state = state;
    }

    @Override
    public final Object invoke() {

        // Both branches do the same; the value is read at call time and cast to UUID, so null
        // passes through and any other type throws ClassCastException.
        switch (kind) {
            case 0:
                UUID value = (UUID) this.state.getHitResult().getValue();
                this.onUpdate.invoke(value);
                return Unit.INSTANCE;
            default:
                value = (UUID) state.getHitResult().getValue();
                this.onUpdate.invoke(value);
                return Unit.INSTANCE;
        }
    }
}
