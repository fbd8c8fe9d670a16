/*
 * Zero-argument callback that applies a stored Function1 to a stored BannerItem and returns Unit.
 * Both kinds make the same call, so kind does not change the outcome, and the argument is fixed at
 * construction.
 */
package app.ui;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class InvokeAction implements Function0 {
    public final int kind;
    public final Function1 action;
    public final BannerItem arg;

    public InvokeAction(Function1 action, BannerItem arg, int kind) {
        this.kind = kind;
        this.action = action;
        this.arg = arg;
    }

    @Override 
    public Object invoke() {
        switch (this.kind) {
            case 0:
                this.action.invoke(this.arg);
                return Unit.INSTANCE;
            default:
                this.action.invoke(this.arg);
                return Unit.INSTANCE;
        }
    }
}
