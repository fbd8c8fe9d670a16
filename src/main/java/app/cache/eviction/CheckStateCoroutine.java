/*
 * Runs as a two-argument suspend lambda over a FrameSource and a continuation, checking each
 * source it is given. invoke casts its arguments and goes through create. create builds a fresh
 * instance that shares the same processor and pipeline and puts the source into state.
 * invokeSuspend then runs at once with Unit: it tests whether the stored source is a
 * FailureOutcome and returns Unit without suspending.
 */
package app.cache.eviction;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import app.framesource.DecodePipeline;
import app.network2.FailureOutcome;
import app.network2.FrameSource;
import kotlin.ResultKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class CheckStateCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public Object state;
    public final DecodePipeline pipeline;
    public final FixedRangeVideoFrameProcessor processor;

    public CheckStateCoroutine(FixedRangeVideoFrameProcessor processor, DecodePipeline pipeline, Continuation continuation) {
        super(2, continuation);
        this.processor = processor;
        this.pipeline = pipeline;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        // Each call gets a new instance, so concurrent invocations each keep their own source in
        // state instead of overwriting one shared field.
        CheckStateCoroutine coroutine = new CheckStateCoroutine(this.processor, this.pipeline, continuation);
        coroutine.state = value;
        return coroutine;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        return ((CheckStateCoroutine) create((FrameSource) p1, (Continuation) p2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failed Result passed in on resume is thrown here, before the stored source is
        // examined.
        ResultKt.throwOnFailure(result);
        if (((FrameSource) this.state) instanceof FailureOutcome) {
            String instanceName = this.processor.instanceName;
        }
        return Unit.INSTANCE;
    }
}
