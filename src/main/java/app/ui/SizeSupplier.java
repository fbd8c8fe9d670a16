/*
 * Zero-argument supplier that returns the list's size, boxed as an Integer, on each call. Both
 * kinds run the same code, so kind has no effect on the result.
 */
package app.ui;

import kotlin.jvm.functions.Function0;
import kotlinx.collections.immutable.ImmutableList;

public final class SizeSupplier implements Function0 {
    public final int kind;
    public final ImmutableList list;

    public SizeSupplier(int kind, ImmutableList list) {
        this.kind = kind;
        this.list = list;
    }

    @Override 
    public Object invoke() {
        switch (this.kind) {
            case 0:
                return Integer.valueOf(this.list.size());
            default:
                return Integer.valueOf(this.list.size());
        }
    }
}
