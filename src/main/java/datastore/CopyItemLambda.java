/*
 * Suspend lambda that takes a preferences object, calls f() on it, calls d() on the result with
 * the entry's key, and returns that result. create binds the argument to a new instance carrying
 * the same entry, and invoke runs it at once with Unit.
 */
package datastore;

import X1.b_2;
import X1.e_2;
import kotlin.ResultKt;
import mk.a_2;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import settings.PreferenceEntry;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class CopyItemLambda extends SuspendLambda implements Function2<Object, Object, Object> {
    public Object preferences;
    public final PreferenceEntry entry;

    public CopyItemLambda(PreferenceEntry entry, a_2 continuation) {
        super(2, continuation);
        this.entry = entry;
    }

    @Override
    public final a_2 create(Object value, a_2 completion) {
        CopyItemLambda copyItemLambda = new CopyItemLambda(this.entry, completion);
        copyItemLambda.preferences = value;
        return copyItemLambda;
    }

    @Override
    public final Object invoke(Object value, Object completion) {
        return ((CopyItemLambda) create((b_2) value, (a_2) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        kotlin.coroutines.intrinsics.CoroutineSingletons coroutineSingletons = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(result);
        b_2 mutablePreferences = ((b_2) this.preferences).f();
        // The entry's key is cast to e_2 here, so an entry whose key is another type fails at this
        // call.
        mutablePreferences.d((e_2) this.entry.key);
        return mutablePreferences;
    }
}
