/*
 * A three-argument suspend lambda that takes two byte counts as Numbers and passes them on to a
 * two-argument callback. invoke copies the callback and variant into a fresh instance, stores the
 * counts in leftSize and rightSize, and runs invokeSuspend directly. That call invokes the
 * callback once and returns Unit.
 */
package app.download2;

import app.datatypes.ByteUnit;
import app.datatypes.DataSize;
import app.datatypes.DataSizes;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class SizePairLambda extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function3 {
    public final int variant;
    public long leftSize;
    public long rightSize;
    public final Function2 callback;

    public SizePairLambda(Function2 function2, kotlin.coroutines.Continuation continuation, int i) {
        super(3, continuation);
        this.variant = i;
        this.callback = function2;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        SizePairLambda sizePairLambda;
        // Any Number subtype is accepted, and longValue drops fractions, so 2.9 arrives as 2.
        long longValue = ((Number) obj).longValue();
        long longValue2 = ((Number) obj2).longValue();
        kotlin.coroutines.Continuation continuation = (kotlin.coroutines.Continuation) obj3;
        // Variant 0 stays 0 and every other value becomes 1. invokeSuspend only tells 0 apart from
        // the rest, so behaviour is unchanged.
        switch (this.variant) {
            case 0:
                sizePairLambda = new SizePairLambda(this.callback, continuation, 0);
                break;
            default:
                sizePairLambda = new SizePairLambda(this.callback, continuation, 1);
                break;
        }
        SizePairLambda sizePairLambda2 = sizePairLambda;
        sizePairLambda2.leftSize = longValue;
        sizePairLambda2.rightSize = longValue2;
        // Unit stands in as the resume value because nothing has suspended yet. The callback's
        // return value is discarded.
        return sizePairLambda2.invokeSuspend(Unit.INSTANCE);
    }

    // variant 0 hands the sizes on as DataSize, any other variant as boxed Long
    @Override
    public final Object invokeSuspend(Object obj) {
        switch (this.variant) {
            case 0:
                kotlin.ResultKt.throwOnFailure(obj);
                long j = this.leftSize;
                long j2 = this.rightSize;
                ByteUnit unit = ByteUnit.BYTES;
                // Each count goes through DataSizes.validate before its DataSize is built, so the
                // callback runs only after both calls have returned.
                DataSizes.validate(j);
                DataSize left = new DataSize(j);
                DataSizes.validate(j2);
                this.callback.invoke(left, new DataSize(j2));
                return Unit.INSTANCE;
            default:
                kotlin.ResultKt.throwOnFailure(obj);
                long j3 = this.leftSize;
                long j4 = this.rightSize;
                this.callback.invoke(new Long(j3), new Long(j4));
                return Unit.INSTANCE;
        }
    }
}
