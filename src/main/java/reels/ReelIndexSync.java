/*
 * Coroutine body that maps the current playback timestamp to the index of the latest entry in
 * $timestamps that is not after it, and writes that index into the shared int state. The list must
 * be sorted in ascending order for the binary search to give a meaningful position.
 */
package reels;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import java.util.List;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import kotlin.ResultKt;

public final class ReelIndexSync extends SuspendLambda implements Function2<Object, Object, Object> {
    public final List $timestamps;
    public final androidx.compose.runtime.MutableState $timestamp$delegate;
    public final androidx.compose.runtime.MutableIntState $index$delegate;

    public ReelIndexSync(List list, androidx.compose.runtime.MutableState mutableState2, androidx.compose.runtime.MutableIntState intState, Continuation continuation) {
        super(2, continuation);
        this.$timestamps = list;
        this.$timestamp$delegate = mutableState2;
        this.$index$delegate = intState;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        androidx.compose.runtime.MutableState mutableState2 = this.$timestamp$delegate;
        androidx.compose.runtime.MutableIntState intState = this.$index$delegate;
        return new ReelIndexSync(this.$timestamps, mutableState2, intState, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((ReelIndexSync) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        int i;
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        kotlin.time.Duration timestamp = (kotlin.time.Duration) this.$timestamp$delegate.getValue();
        List timestamps = this.$timestamps;
        int found = kotlin.collections.CollectionsKt.binarySearch(timestamps, timestamp, 0, timestamps.size());
        // a miss yields the index of the last entry before the timestamp
        if (found < 0) {
            found = -found;
            i = found - 2;
        } else {
            i = found;
        }
        // Clamping keeps i in range: a timestamp before 0s yields -1 and becomes 0, and an empty
        // list gives size -1 and a search result of -1, so i also ends at 0.
        int size = timestamps.size() - 1;
        if (i > size) {
            i = size;
        }
        if (i < 0) {
            i = 0;
        }
        // The state is written only when the index differs, so repeated runs at the same timestamp
        // leave it untouched.
        if (this.$index$delegate.getIntValue() != i) {
            this.$index$delegate.setIntValue(i);
        }
        return Unit.INSTANCE;
    }
}
