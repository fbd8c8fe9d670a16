/*
 * Suspend lambda that queues one input packet into a CodecDecoder's codec through
 * CodecTransfer.queueInputPacket, using the decoder's bufferManager. invoke builds a copy for the
 * given completion and runs it, and label records whether the queue call has been made.
 */
package media.codec;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import packet.InputPacket;

public final class OutputCoroutine
        extends SuspendLambda
        implements Function2<Object, Object, Object> {
    public OutputCoroutine(InputPacket packet, CodecDecoder decoder, Continuation completion) {
        super(2, completion);
        this.packet = packet;
        this.decoder = decoder;
    }

    public final InputPacket packet;
    public int label;
    public final CodecDecoder decoder;



    @Override
    public Object invokeSuspend(Object receiver) {
        CoroutineSingletons __COROUTINE_SUSPENDED = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows a failure passed in on resume before doing anything else.
        ResultKt.throwOnFailure(receiver);
        // Resumed after the queue step suspended: its result is the body's.
        if (this.label != 0) return receiver;
        // Setting label first means that a run resumed after queueInputPacket suspended returns
        // that call's result rather than queueing the packet again.
        this.label = 1;
        return CodecTransfer.queueInputPacket(this.packet, this.decoder.bufferManager,
                this.decoder.codec, this);
    }

    @Override
    public Continuation create(Object receiver, Continuation barFactory) {
        return new OutputCoroutine(this.packet, this.decoder, barFactory);
    }

    @Override
    public Object invoke(Object receiver, Object barFactory) {
        return ((OutputCoroutine) create(
                (CoroutineScope) receiver,
                (Continuation) barFactory
        )).invokeSuspend(Unit.INSTANCE);
    }
}
