/*
 * Suspend lambda run with a preferences object. It reads the entry's value through the
 * PreferenceMapper's reader, feeds that value to the writer, and takes the key set of what the
 * writer produced. It then calls f() on the incoming preferences and d(key) on that result for
 * each such key, and returns it. create binds the input to a fresh instance that carries the same
 * captured entry.
 */
package datastore;

import X1.b_2;
import X1.e_2;
import kotlin.ResultKt;
import mk.a_2;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import settings.PreferenceEntry;
import v4.PreferenceMapper;

import java.util.Set;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class CollectKeysLambda extends SuspendLambda implements Function2<Object, Object, Object> {
    public Object preferences;
    public final PreferenceEntry entry;

    public CollectKeysLambda(PreferenceEntry entry, a_2 continuation) {
        super(2, continuation);
        this.entry = entry;
    }

    @Override
    public final a_2 create(Object value, a_2 completion) {
        CollectKeysLambda collectKeysLambda = new CollectKeysLambda(this.entry, completion);
        collectKeysLambda.preferences = value;
        return collectKeysLambda;
    }

    @Override
    public final Object invoke(Object value, Object completion) {
        return ((CollectKeysLambda) create((b_2) value, (a_2) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        kotlin.coroutines.intrinsics.CoroutineSingletons coroutineSingletons = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows a failed resumption before any work starts.
        ResultKt.throwOnFailure(result);
        b_2 preferences = (b_2) this.preferences;
        // The entry's key must be a PreferenceMapper; any other type fails this cast.
        PreferenceMapper mapper = (PreferenceMapper) this.entry.key;
        Object value = mapper.reader.invoke(preferences);
        // Keys written by the mapped value are the ones to drop
        Set keys = ((b_2) ((Function1) mapper.writer).invoke(value)).a().keySet();

        b_2 mutablePreferences = preferences.f();
        for (e_2 key : (Set<e_2>) keys) {
            mutablePreferences.d(key);
        }
        return mutablePreferences;
    }
}
