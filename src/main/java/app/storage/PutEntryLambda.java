/*
 * Two-argument suspend lambda holding a KeyValueStore and a key. Each run passes the key to the
 * store backend's handleKey and returns Unit without suspending.
 */
package app.storage;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.ResultKt;

public final class PutEntryLambda extends SuspendLambda implements Function2<Object, Object, Object> {
    public final KeyValueStore store;
    public final String key;

    public PutEntryLambda(KeyValueStore keyValueStore, String str, Continuation continuation) {
        super(2, continuation);
        this.store = keyValueStore;
        this.key = str;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new PutEntryLambda(this.store, this.key, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((PutEntryLambda) create(obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj0) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows when the incoming result is a failure, so handleKey runs only on success.
        ResultKt.throwOnFailure(obj0);
        this.store.backend.handleKey(this.key);
        return Unit.INSTANCE;
    }
}
