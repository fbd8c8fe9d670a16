/*
 * Zero-argument action that stores a fixed int into a Compose MutableState. It then hands a u_2
 * built from durationMillis to the block callback, so the state is set before the callback runs.
 */
package app.background.picker;


import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import m0.u_2;

public final class SetValueAction implements Function0 {
    public final androidx.compose.runtime.MutableState state;
    public final int value;
    public final long durationMillis;
    public final Function1 block;

    public SetValueAction(final int value, final Function1 block, final long durationMillis, final androidx.compose.runtime.MutableState state) {
        super();
        this.value = value;
        this.block = block;
        this.durationMillis = durationMillis;
        this.state = state;
    }

    @Override
    public final Object invoke() {
        // The int is boxed to an Integer because MutableState holds objects.
        final Integer value = this.value;
        this.state.setValue(value);
        // A new u_2 is built on each invoke from the same durationMillis.
        this.block.invoke(new u_2(this.durationMillis));
        return Unit.INSTANCE;
    }
}
