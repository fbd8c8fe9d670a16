/*
 * Wraps a FocusDispatchFunction as a Kotlin Function1 that returns Unit, so the dispatch can be
 * passed wherever a one-argument lambda is expected. The int variant is fixed at construction and
 * picks the branch that invoke takes.
 */
package app.layers;

import app.ui.focus.FocusDispatchFunction;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class ActionCallback implements Function1 {
    public final int variant;
    public final FocusDispatchFunction callback;

    public ActionCallback(FocusDispatchFunction focusDispatchFunction, int i) {
        this.variant = i;
        this.callback = focusDispatchFunction;
    }

    @Override
    public final Object invoke(Object obj) {
        // Every variant ignores its argument and forwards null to the callback.
        switch (variant) {
            case 0:
                this.callback.invoke(null);
                return Unit.INSTANCE;
            default:
                this.callback.invoke(null);
                return Unit.INSTANCE;
        }
    }
}
