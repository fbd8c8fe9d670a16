/*
 * Reports a start and end position pair to block, converted from on-screen offsets. Each invoke
 * builds a fresh instance on the supplied continuation with the same phase and runs it at once;
 * the run never suspends. Both phases first clear one slot of the shared loadingState pair to
 * FALSE, the same slot LoadingFlagSetter's phases 0 and 1 set to TRUE, then derive start from the
 * offset state and end from totalWidth less the trail state, and pass both to block as Longs.
 */
package app.pipeline;

import compose.DensityScope;
import compose.MutableState2;

import app.media6.TimeFormats;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.jvm.functions.Function3;

public final class RangeChangeCollector extends SuspendLambda implements Function3<Object, Object, Object, Object> {
    public final MutableState2 loadingState;
    public final Function2 block;
    public final DensityScope offsetState;
    public final int precision;
    public final long period;
    /**
     * Full width in the same units as the offset and trail states; the end position is measured
     * back from it.
     */
    public final float totalWidth;
    public final DensityScope trailState;
    /**
     * 0 clears the pair's first slot, 1 or any other value the second; the range math is the same
     * in both.
     */
    public final int phase;

    public RangeChangeCollector(MutableState2 loadingState,
                                Function2 block,
                                DensityScope offsetState,
                                int precisionDigits,
                                long periodUnit,
                                float totalWidth,
                                DensityScope trailState,
                                kotlin.coroutines.Continuation continuation,
                                int phase) {
        super(3, continuation);
        this.phase = phase;
        this.loadingState = loadingState;
        this.block = block;
        this.offsetState = offsetState;
        this.precision = precisionDigits;
        this.period = periodUnit;
        this.totalWidth = totalWidth;
        this.trailState = trailState;
    }

    @Override
    public Object invoke(Object p1, Object p2, Object p3) {
        switch (phase) {
            case 0:
                // Casting p1 and unboxing p2 throw for wrong argument types before any state is
                // touched.
                CoroutineScope scope0 = (CoroutineScope) p1;
                ((Number) p2).floatValue();
                kotlin.coroutines.Continuation continuation0 = (kotlin.coroutines.Continuation) p3;
                RangeChangeCollector cont0 = new RangeChangeCollector(
                        loadingState,
                        block,
                        offsetState,
                        precision,
                        period,
                        totalWidth,
                        trailState,
                        continuation0,
                        0
                );
                return cont0.invokeSuspend(Unit.INSTANCE);

            case 1:
            default:
                CoroutineScope scope1 = (CoroutineScope) p1;
                ((Number) p2).floatValue();
                kotlin.coroutines.Continuation continuation1 = (kotlin.coroutines.Continuation) p3;
                RangeChangeCollector cont1 = new RangeChangeCollector(
                        loadingState,
                        block,
                        offsetState,
                        precision,
                        period,
                        totalWidth,
                        trailState,
                        continuation1,
                        1
                );
                return cont1.invokeSuspend(Unit.INSTANCE);
        }
    }

    @Override
    public Object invokeSuspend(Object result) {
        switch (phase) {
            case 0: {
                kotlin.coroutines.intrinsics.CoroutineSingletons suspended0 = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
                // A failed result is rethrown here, before loadingState or block is touched.
                kotlin.ResultKt.throwOnFailure(result);

                loadingState.setValue(Pair.a((Pair) loadingState.getValue(), Boolean.FALSE, null, 2));

                float offsetValue0 = offsetState.getFloatValue();
                // Start comes from offsetState alone; the cast to long truncates toward zero, so
                // 12.9 becomes 12.
                long start0 = (long) TimeFormats.scaleProgress(offsetValue0, precision, period);

                float trailValue0 = trailState.getFloatValue();
                // A trail of 0 or below counts as none: totalWidth 300 with trail 40 gives end
                // offset 260, while trail 0 or -5 gives 300.
                float endOffset0 = trailValue0 > 0.0F
                        ? (totalWidth - trailValue0)
                        : totalWidth;
                long end0 = (long) TimeFormats.scaleProgress(endOffset0, precision, period);

                // block receives start first and end second.
                block.invoke(new Long(start0), new Long(end0));
                return Unit.INSTANCE;
            }

            case 1:
            default: {
                kotlin.coroutines.intrinsics.CoroutineSingletons suspended1 = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
                kotlin.ResultKt.throwOnFailure(result);

                // Same as phase 0 except the second slot is cleared, via null in the first slot
                // and 1.
                loadingState.setValue(Pair.a((Pair) loadingState.getValue(), null, Boolean.FALSE, 1));

                float offsetValue1 = offsetState.getFloatValue();
                long start1 = (long) TimeFormats.scaleProgress(offsetValue1, precision, period);

                float trailValue1 = trailState.getFloatValue();
                float endOffset1 = trailValue1 > 0.0F
                        ? (totalWidth - trailValue1)
                        : totalWidth;
                long end1 = (long) TimeFormats.scaleProgress(endOffset1, precision, period);

                block.invoke(new Long(start1), new Long(end1));
                return Unit.INSTANCE;
            }
        }
    }
}
