/*
 * Flow that forwards collection to a SourceFlow, putting an AllocateBuffersContinuation around the
 * downstream collector. kind only selects the integer tag given to that wrapper: 0 gives 25, and
 * anything else gives 26.
 */
package app.flow11;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import app.flow.AllocateBuffersContinuation;
import app.update.SourceFlow;

import kotlin.Unit;

import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;

public final class MappedFlow implements Flow {

    public final int kind;
    public final SourceFlow flowable;

    public MappedFlow(SourceFlow source, int kind) {
        this.kind = kind;
        this.flowable = source;
    }

    @Override
    public final Object collect(FlowCollector collector, Continuation $completion) {
        Object result;
        switch (this.kind) {
            case 0:
                Object collect = this.flowable.collect(new AllocateBuffersContinuation(collector, 25), $completion);
                // Passing COROUTINE_SUSPENDED through tells the caller that collection is still
                // running. Any other return means upstream finished, so Unit is returned instead
                // of that value.
                if (collect == CoroutineSingletons.COROUTINE_SUSPENDED) {
                    result = collect;
                } else {
                    result = Unit.INSTANCE;
                }
                break;
            default:
                // Same flow as the first branch; only the tag passed to the wrapper differs.
                Object collect2 = this.flowable.collect(new AllocateBuffersContinuation(collector, 26), $completion);
                if (collect2 == CoroutineSingletons.COROUTINE_SUSPENDED) {
                    result = collect2;
                } else {
                    result = Unit.INSTANCE;
                }
                break;
        }
        return result;
    }
}
