/*
 * Function0 that returns the current value of a MutableFloatState read through d(), for every
 * variant.
 */
package app.flow8;


import kotlin.jvm.functions.Function0;

public final class DelegatingSupplier implements Function0 {

    public final int variant;

    public final androidx.compose.runtime.MutableFloatState state;

    public DelegatingSupplier(androidx.compose.runtime.MutableFloatState state, int variant) {
        this.variant = variant;
        this.state = state;
    }

    @Override
    public final Object invoke() {
        androidx.compose.runtime.MutableFloatState state = this.state;
        switch (this.variant) {
            case 0:
                // Both branches return the same value; variant 0 additionally reads
                // InAppUpdateContent.$stable, which is otherwise unused.
                int i = InAppUpdateContent.$stable;
                return state.d();
            default:
                return state.d();
        }
    }
}
