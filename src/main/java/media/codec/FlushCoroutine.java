/*
 * Suspend lambda that flushes a decoder's codec and then releases it. create copies the decoder
 * and stores the receiver scope, and invoke builds that copy for the given completion and runs it
 * once without suspending, returning Unit.
 */
package media.codec;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.Result;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class FlushCoroutine
        extends SuspendLambda
        implements Function2<Object, Object, Object> {
    public FlushCoroutine(
            BaseMediaCodecDecoder decoder,
            Continuation completion) {
        super(2, completion);
        this.decoder = decoder;
    }

    public final BaseMediaCodecDecoder decoder;
    public Object scope;


    @Override
    public Continuation create(Object receiver, Continuation barFactory) {
        FlushCoroutine continuation = new FlushCoroutine(this.decoder, barFactory);
        continuation.scope = receiver;
        return continuation;
    }
    @Override
    public Object invoke(Object barFactory, Object receiver) {
        return ((FlushCoroutine) create((CoroutineScope) barFactory,
                (Continuation) receiver)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public Object invokeSuspend(Object receiver) {
        CoroutineSingletons __COROUTINE_SUSPENDED = CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failed resume value is rethrown before the codec is touched.
        ResultKt.throwOnFailure(receiver);
        BaseMediaCodecDecoder decoder = this.decoder;
        CoroutineScope sink = (CoroutineScope) this.scope;
        // A throwable from flush is caught and wrapped but not rethrown, so control still reaches
        // release.
        try {
            Result.Companion companion = Result.Companion;
            decoder.codec.flush();
            Unit flushed = Unit.INSTANCE;
        } catch (Throwable error) {
            Result.Companion companion = Result.Companion;
            ResultKt.createFailure(error);
        }

        // release runs after flush whether or not flush threw; an exception thrown by release
        // itself propagates to the caller.
        this.decoder.codec.release();
        return Unit.INSTANCE;
    }
}
