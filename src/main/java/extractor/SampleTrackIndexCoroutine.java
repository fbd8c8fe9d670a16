/*
 * Coroutine body that reads which track the Demuxer's current sample belongs to and returns that
 * index wrapped in a StreamId. It does not advance the extractor or touch any packet, and it has
 * no suspension point.
 */
package extractor;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

import app.media.StreamId;

public final class SampleTrackIndexCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final Demuxer extractor;

    public SampleTrackIndexCoroutine(Demuxer extractor, Continuation continuation) {
        super(2, continuation);
        this.extractor = extractor;
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        // Each launch captures the same Demuxer in a new instance.
        return (Continuation) new SampleTrackIndexCoroutine(extractor, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((SampleTrackIndexCoroutine) (Continuation) create((CoroutineScope) obj, (Continuation) obj2))
         .invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {

        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        // MediaExtractor reports -1 when no sample is available, and that value is wrapped
        // unchanged, so a StreamId of -1 means there is no current sample.
        int sampleTrackIndex = this.extractor.extractor.getSampleTrackIndex();
        return new StreamId(sampleTrackIndex);
    }
}
