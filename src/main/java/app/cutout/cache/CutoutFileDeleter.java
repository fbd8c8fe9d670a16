/*
 * Suspend block that deletes one cutout file whose name begins with the given id. It returns true
 * only when a file was found and its delete succeeded. It searches the cutout folder under the
 * app's files directory and wraps any exception in a Result failure. That failure is logged under
 * the CutoutFileStore tag and then reported as false, so callers never see the exception.
 */
package app.cutout.cache;

import kotlin.collections.ArraysKt;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import app.logging.Logger2;

import kotlin.Result;
import kotlin.ResultKt;

import java.io.File;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

public final class CutoutFileDeleter extends SuspendLambda implements Function2<Object, Object, Object> {
    public Object scope;
    public final CutoutFileStore store;
    public final String id;

    public CutoutFileDeleter(CutoutFileStore cutoutFileStore, String str, Continuation continuation) {
        super(2, continuation);
        this.store = cutoutFileStore;
        this.id = str;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        CutoutFileDeleter cutoutFileDeleter = new CutoutFileDeleter(this.store, this.id, continuation);
        cutoutFileDeleter.scope = obj;
        return cutoutFileDeleter;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Each invocation builds a new instance and runs it at once with Unit.
        return ((CutoutFileDeleter) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        Object obj2;
        File file;
        String str = this.id;
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        CoroutineScope coroutineScope = (CoroutineScope) this.scope;
        CutoutFileStore cutoutFileStore = this.store;
        try {
            Result.Companion companion = Result.Companion;
            // Matching is by prefix: for the id "ab", both ab.webp and abc.webp pass the filter.
            File[] listFiles = new File(cutoutFileStore.context.getFilesDir(), "cutout").listFiles(new CutoutIdFileFilter(str));
            // listFiles returns null when the folder is missing or cannot be read, and that case
            // ends as false.
            if (listFiles != null) {
                // Only the first match is deleted. listFiles gives no ordering, so when several
                // files match, which one goes is not fixed.
                file = ArraysKt.firstOrNull(listFiles);
            } else {
                file = null;
            }
            obj2 = Boolean.valueOf(file != null ? file.delete() : false);
        } catch (Throwable th) {
            Result.Companion companion2 = Result.Companion;
            obj2 = ResultKt.createFailure(th);
        }
        // Pulls the exception out of a failed Result so it can be logged before being dropped.
        Throwable exception = obj2 instanceof Result.Failure ? ((Result.Failure) obj2).exception : null;
        if (exception != null) {
            Logger2 logger2 = Logger2.INSTANCE;
            Logger2.error("Failed to delete file by id: ".concat(str), "CutoutFileStore", exception);
        }
        // A failed result counts as nothing deleted.
        if (obj2 instanceof Result.Failure) {
            obj2 = null;
        }
        Boolean bool = (Boolean) obj2;
        if (bool != null) {
            return bool.booleanValue();
        }
        return false;
    }
}
