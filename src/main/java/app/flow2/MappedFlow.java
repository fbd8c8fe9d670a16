/*
 * Flow that forwards a source flow through one of several collector wrappers, chosen by an integer
 * kind fixed at construction. collect builds a fresh CollectorWrapper or TransformingCollector
 * around the downstream collector, each with its own code, and lets the source push values through
 * it. The wrapper is new on each collect call, so separate collections share no wrapper state. The
 * source's own result is dropped unless it signals suspension.
 */
package app.flow2;

import app.authflow.TransformingCollector;
import app.flow.CollectorWrapper;

import kotlin.Unit;

import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;

public final class MappedFlow implements Flow {
    /**
     * Upstream flow, collected once per call to collect.
     */
    public final Flow source;
    /**
     * Selects the wrapper and its code. Values 0 to 23 each have their own case, and any other
     * value, negative ones included, takes the default.
     */
    public final int kind;

    /**
     * Arguments come as source and then kind, though kind is assigned first; neither is checked.
     */
    public MappedFlow(Flow source, int kind) {
        this.kind = kind;
        this.source = source;
    }

    /**
     * Returns COROUTINE_SUSPENDED when the source suspends, so the caller suspends too, and
     * returns Unit.INSTANCE once the source finishes without suspending. Exceptions thrown by the
     * source propagate unchanged.
     */
    @Override
    public Object collect(FlowCollector collector, kotlin.coroutines.Continuation completion) {
        Object result;
        Object collected;
        // The kind is not passed on as the code; each case maps to a fixed code, for example kind
        // 0 to 1, kind 4 to 10 and kind 15 to 24.
        switch(this.kind) {
        // Kinds 0 to 15 use CollectorWrapper with codes 1, 4, 5, 7, 10, 11, 12, 15, 16, 17, 18,
        // 20, 21, 22, 23 and 24, in that order, skipping 2, 3, 6, 8, 9, 13, 14 and 19.
        case 0:
            collected = this.source.collect(new CollectorWrapper(collector, 1), completion);
            // A suspended source result is handed back unchanged so the coroutine can be resumed
            // later, and any other value is replaced by Unit.
            result = collected == kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED ? collected : Unit.INSTANCE;
            break;
        case 1:
            collected = this.source.collect(new CollectorWrapper(collector, 4), completion);
            result = collected == kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED ? collected : Unit.INSTANCE;
            break;
        case 2:
            collected = this.source.collect(new CollectorWrapper(collector, 5), completion);
            result = collected == kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED ? collected : Unit.INSTANCE;
            break;
        case 3:
            collected = this.source.collect(new CollectorWrapper(collector, 7), completion);
            result = collected == kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED ? collected : Unit.INSTANCE;
            break;
        case 4:
            collected = this.source.collect(new CollectorWrapper(collector, 10), completion);
            result = collected == kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED ? collected : Unit.INSTANCE;
            break;
        case 5:
            collected = this.source.collect(new CollectorWrapper(collector, 11), completion);
            result = collected == kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED ? collected : Unit.INSTANCE;
            break;
        case 6:
            collected = this.source.collect(new CollectorWrapper(collector, 12), completion);
            result = collected == kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED ? collected : Unit.INSTANCE;
            break;
        case 7:
            collected = this.source.collect(new CollectorWrapper(collector, 15), completion);
            result = collected == kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED ? collected : Unit.INSTANCE;
            break;
        case 8:
            collected = this.source.collect(new CollectorWrapper(collector, 16), completion);
            result = collected == kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED ? collected : Unit.INSTANCE;
            break;
        case 9:
            collected = this.source.collect(new CollectorWrapper(collector, 17), completion);
            result = collected == kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED ? collected : Unit.INSTANCE;
            break;
        case 10:
            collected = this.source.collect(new CollectorWrapper(collector, 18), completion);
            result = collected == kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED ? collected : Unit.INSTANCE;
            break;
        case 11:
            collected = this.source.collect(new CollectorWrapper(collector, 20), completion);
            result = collected == kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED ? collected : Unit.INSTANCE;
            break;
        case 12:
            collected = this.source.collect(new CollectorWrapper(collector, 21), completion);
            result = collected == kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED ? collected : Unit.INSTANCE;
            break;
        case 13:
            collected = this.source.collect(new CollectorWrapper(collector, 22), completion);
            result = collected == kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED ? collected : Unit.INSTANCE;
            break;
        case 14:
            collected = this.source.collect(new CollectorWrapper(collector, 23), completion);
            result = collected == kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED ? collected : Unit.INSTANCE;
            break;
        case 15:
            collected = this.source.collect(new CollectorWrapper(collector, 24), completion);
            result = collected == kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED ? collected : Unit.INSTANCE;
            break;
        // Kinds 16 to 23 switch to TransformingCollector with codes 1, 4, 7, 8, 9, 10, 12 and 19.
        // Codes 1, 4, 7, 10 and 12 also occur above, so a code only has meaning together with the
        // wrapper class.
        case 16:
            collected = this.source.collect(new TransformingCollector(collector, 1), completion);
            result = collected == kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED ? collected : Unit.INSTANCE;
            break;
        case 17:
            collected = this.source.collect(new TransformingCollector(collector, 4), completion);
            result = collected == kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED ? collected : Unit.INSTANCE;
            break;
        case 18:
            collected = this.source.collect(new TransformingCollector(collector, 7), completion);
            result = collected == kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED ? collected : Unit.INSTANCE;
            break;
        case 19:
            collected = this.source.collect(new TransformingCollector(collector, 8), completion);
            result = collected == kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED ? collected : Unit.INSTANCE;
            break;
        case 20:
            collected = this.source.collect(new TransformingCollector(collector, 9), completion);
            result = collected == kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED ? collected : Unit.INSTANCE;
            break;
        case 21:
            collected = this.source.collect(new TransformingCollector(collector, 10), completion);
            result = collected == kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED ? collected : Unit.INSTANCE;
            break;
        case 22:
            collected = this.source.collect(new TransformingCollector(collector, 12), completion);
            result = collected == kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED ? collected : Unit.INSTANCE;
            break;
        case 23:
            collected = this.source.collect(new TransformingCollector(collector, 19), completion);
            result = collected == kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED ? collected : Unit.INSTANCE;
            break;
        // Kind 24 and every value outside 0 to 23 land here; for example, -1 and 100 both wrap
        // with TransformingCollector code 20.
        default:
            collected = this.source.collect(new TransformingCollector(collector, 20), completion);
            result = collected == kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED ? collected : Unit.INSTANCE;
        }

        // Only COROUTINE_SUSPENDED or Unit.INSTANCE can reach this return.
        return result;
    }
}
