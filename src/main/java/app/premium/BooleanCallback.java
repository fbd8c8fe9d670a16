/*
 * Turns a captured boolean and a Function1 into a no-argument callback that may report a new
 * boolean state. Variant 0 toggles, variant 1 only moves from false to true, and any other variant
 * only moves from true to false; when no change applies, nothing is called.
 */
package app.premium;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class BooleanCallback implements Function0 {
    public final int variant;
    public final Function1 $onStateChange;
    public final boolean $state;

    public BooleanCallback(boolean z, Function1 function1, int i) {
        this.variant = i;
        this.$onStateChange = function1;
        this.$state = z;
    }

    /**
     * Shortcut that always builds the toggle, variant 0.
     */
    public BooleanCallback(boolean z, Function1 function1) {
        this.variant = 0;
        this.$onStateChange = function1;
        this.$state = z;
    }

    @Override
    public final Object invoke() {
        switch (variant) {
            case 0:
                // Sends the opposite of the captured state, so $state true sends FALSE.
                this.$onStateChange.invoke(Boolean.valueOf(!this.$state));
                return Unit.INSTANCE;
            case 1:
                // Example: $state false sends TRUE on each invoke, and $state true sends nothing.
                if (!this.$state) {
                    this.$onStateChange.invoke(Boolean.TRUE);
                }
                return Unit.INSTANCE;
            default:
                // Example: $state true sends FALSE, and $state false sends nothing.
                if (this.$state) {
                    this.$onStateChange.invoke(Boolean.FALSE);
                }
                return Unit.INSTANCE;
        }
    }
}
