/*
 * Coroutine body that moves the Demuxer's underlying MediaExtractor on to its next sample, so this
 * blocking platform call runs in whatever coroutine context the caller launches it in. It returns
 * Unit and has no suspension point.
 */
package extractor;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

public final class AdvanceExtractorCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final Demuxer extractor;

    public AdvanceExtractorCoroutine(Demuxer extractor, Continuation continuation) {
        super(2, continuation);
        this.extractor = extractor;
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        // Each new instance shares the same Demuxer, so every launch advances the one extractor.
        return (Continuation) new AdvanceExtractorCoroutine(extractor, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((AdvanceExtractorCoroutine) (Continuation) create((CoroutineScope) obj, (Continuation) obj2))
        .invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {

        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        // After this call, getSampleTrackIndex, getSampleTime and readSampleData on the same
        // extractor describe the following sample, or report that none is left.
        this.extractor.extractor.advance();
        return Unit.INSTANCE;
    }
}
