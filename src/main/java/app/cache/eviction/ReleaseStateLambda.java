/*
 * Acts as a three-argument suspend callback over an Either result, with two behaviours picked by
 * state. invoke ignores its second argument, builds a fresh instance with the same processor and
 * state, stores the Either in value and runs invokeSuspend at once. With state 0, an uninitialized
 * processor has its mutableState forced to Released, and the result is a Boolean. With any other
 * state, only the Either is inspected and Unit is returned.
 */
package app.cache.eviction;

import app.callbacks.Callback;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import arrow.core.Either.Left;
import arrow.core.Either;
import kotlin.ResultKt;

import kotlin.Unit;

import kotlinx.coroutines.flow.MutableStateFlow;

public final class ReleaseStateLambda extends SuspendLambda implements Callback {
    public Either value;
    public final int state;
    public final FixedRangeVideoFrameProcessor processor;

    public ReleaseStateLambda(FixedRangeVideoFrameProcessor fixedRangeVideoFrameProcessor, Continuation continuation, int i) {
        super(3, continuation);
        this.state = i;
        this.processor = fixedRangeVideoFrameProcessor;
    }

    @Override
    public final Object invoke(Object p1, Object p2, Object p3) {
        Either result = (Either) p1;
        Continuation continuation = (Continuation) p3;
        // The branches differ only in the variant they pass on, so the new instance keeps this
        // instance's state; the Either is in value before invokeSuspend reads it.
        switch (this.state) {
            case 0: {
                ReleaseStateLambda lambda = new ReleaseStateLambda(this.processor, continuation, 0);
                lambda.value = result;
                return lambda.invokeSuspend(Unit.INSTANCE);
            }
            default: {
                ReleaseStateLambda lambda = new ReleaseStateLambda(this.processor, continuation, 1);
                lambda.value = result;
                return lambda.invokeSuspend(Unit.INSTANCE);
            }
        }
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        switch (this.state) {
            case 0: {
                ResultKt.throwOnFailure(result);
                Either it = this.value;
                // Released is written only on the uninitialized path; an initialized processor
                // keeps its current playback state.
                if (!this.processor.initialized) {
                    String instanceName = this.processor.instanceName;
                    MutableStateFlow stateFlow = this.processor.mutableState;
                    Object previous;
                    // Atomically move the state to Released, retrying on concurrent updates.
                    do {
                        previous = stateFlow.getValue();
                        PlaybackState current = (PlaybackState) previous;
                    } while (!stateFlow.compareAndSet(previous, PlaybackState.Released));
                }
                // True only for a Left on an initialized processor: a Left with initialized false
                // gives false, and a Right always gives false.
                return (it instanceof Left) && this.processor.initialized;
            }
            default: {
                // As in the first branch, a failed resume result is rethrown before value is read.
                ResultKt.throwOnFailure(result);
                Either e = this.value;
                if (e instanceof Left) {
                    String instanceName2 = this.processor.instanceName;
                }
                return Unit.INSTANCE;
            }
        }
    }
}
