/*
 * Array factory that EventHandler passes to combineInternal. Each call returns a new Iterable
 * array with one slot per flow, and both kind branches behave the same.
 */
package app.flow6;

import kotlin.jvm.functions.Function0;
import kotlinx.coroutines.flow.Flow;

public final class SurfaceHolder2 implements Function0 {
    public final int kind;
    public final Flow[] flows;

    public SurfaceHolder2(Flow[] flows, int kind) {
        this.kind = kind;
        this.flows = flows;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return new Iterable[this.flows.length];
            default:
                return new Iterable[this.flows.length];
        }
    }
}
