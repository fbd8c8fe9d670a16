/*
 * Coroutine body that deletes one File: create makes a fresh job holding the argument, invoke
 * builds that job and runs invokeSuspend at once with Unit, and invokeSuspend rethrows a failed
 * incoming result before deleting.
 */
package app.files;

import java.io.File;

import kotlin.ResultKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class DeleteFileJob extends SuspendLambda implements Function2<Object, Object, Object> {
    public Object file;

    /**
     * Arity 2 matches the two-argument invoke; the new job's file field is the only state
     * invokeSuspend reads.
     */
    @Override // app.coroutines5.SuspendLambda
    public final Continuation create(Object obj, Continuation continuation) {
        DeleteFileJob deleteFileJob = new DeleteFileJob(2, continuation);
        deleteFileJob.file = obj;
        return deleteFileJob;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        return ((DeleteFileJob) create((File) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override // app.coroutines5.SuspendLambda
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // The boolean from delete is dropped, so a file that is already missing still completes
        // with Unit.
        ResultKt.throwOnFailure(obj);
        ((File) this.file).delete();
        return Unit.INSTANCE;
    }

    public DeleteFileJob(int arity, Continuation continuation) {
        super(arity, continuation);
    }
}
