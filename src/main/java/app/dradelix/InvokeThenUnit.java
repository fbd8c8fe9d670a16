/*
 * Wraps a Function0 so that invoking it runs that function and returns Unit. Both variants make
 * the same call, so variant does not change the outcome.
 */
package app.dradelix;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class InvokeThenUnit implements Function0<Unit> {
    public final int variant;
    public final Function0<Unit> onDontRemindMeAgain;

    public InvokeThenUnit(int variant, Function0<Unit> function0) {
        this.variant = variant;
        this.onDontRemindMeAgain = function0;
    }

    @Override
    public final Unit invoke() {
        switch (this.variant) {
            case 0:
                this.onDontRemindMeAgain.invoke();
                return Unit.INSTANCE;
            default:
                this.onDontRemindMeAgain.invoke();
                return Unit.INSTANCE;
        }
    }
}
