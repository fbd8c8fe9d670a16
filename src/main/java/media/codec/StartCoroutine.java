/*
 * Suspend lambda that starts a decoder's codec and marks the decoder as running, finishing without
 * suspending and returning Unit. invoke builds a copy bound to the given completion and runs it
 * straight away.
 */
package media.codec;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class StartCoroutine
        extends SuspendLambda
        implements Function2<Object, Object, Object> {
    public StartCoroutine(
            BaseMediaCodecDecoder decoder,
            Continuation completion) {
        super(2, completion);
        this.decoder = decoder;
    }

    public final BaseMediaCodecDecoder decoder;



    @Override
    public Object invokeSuspend(Object receiver) {
        CoroutineSingletons __COROUTINE_SUSPENDED = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows a failure passed in on resume before the codec is started.
        ResultKt.throwOnFailure(receiver);
        this.decoder.codec.start();
        // This is set only after start returns, so if start throws, running is left unchanged.
        this.decoder.running = true;
        return Unit.INSTANCE;
    }

    @Override
    public Continuation create(Object receiver, Continuation barFactory) {
        return new StartCoroutine(this.decoder, barFactory);
    }

    @Override
    public Object invoke(Object receiver, Object barFactory) {
        return ((StartCoroutine) create(
                (CoroutineScope) receiver,
                (Continuation) barFactory
        )).invokeSuspend(Unit.INSTANCE);
    }
}
