/*
 * Continuation for CutoutFileStore.loadFile. On resume it stores the value, sets the resume bit of
 * state, and calls loadFile again, wrapping the finished path string in a Uri2.
 */
package app.cutout.cache;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import app.datatypes.Uri2;

public final class CutoutUriContinuation extends ContinuationImpl {
    public int state;
    public Object value;
    public final CutoutFileStore fileStore;

    @Override
    public final Object invokeSuspend(Object obj) {
        this.value = obj;
        this.state |= Integer.MIN_VALUE;
        Object result = this.fileStore.loadFile(null, null, this);
        // A suspended call returns the marker untouched, so no Uri2 is built yet.
        if (result == CoroutineSingletons.COROUTINE_SUSPENDED) {
            return result;
        }
        return new Uri2((String) result);
    }

    public CutoutUriContinuation(CutoutFileStore cutoutFileStore, ContinuationImpl continuation) {
        super(continuation);
        this.fileStore = cutoutFileStore;
    }
}
