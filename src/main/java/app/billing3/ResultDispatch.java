/*
 * Callback that reports connection state to BillingManager.connection. kind 0 sends
 * ConnectedAction and every other kind sends DisconnectedAction, and both branches return Unit.
 */
package app.billing3;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ResultDispatch implements Function0 {
    public final int kind;
    public final BillingManager this$0;

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                this.this$0.connection.send(ConnectedAction.INSTANCE);
                return Unit.INSTANCE;
            default:
                this.this$0.connection.send(DisconnectedAction.INSTANCE);
                return Unit.INSTANCE;
        }
    }

    /**
     * The manager is held only to reach its connection field when invoke runs.
     */
    public ResultDispatch(BillingManager this$0, int i) {
        this.kind = i;
        this.this$0 = this$0;
    }
}
