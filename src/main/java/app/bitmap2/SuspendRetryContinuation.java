/*
 * Continuation that keeps the state of a suspended AndroidBitmapImageConverter.convert call so
 * that the call can resume where it stopped.
 */
package app.bitmap2;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class SuspendRetryContinuation extends ContinuationImpl {

    public int label;

    public Object result;

    public final AndroidBitmapImageConverter owner;

    public SuspendRetryContinuation(AndroidBitmapImageConverter androidBitmapImageConverter, ContinuationImpl continuation) {
        super(continuation);
        this.owner = androidBitmapImageConverter;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Sets the sign bit of label, which the Kotlin suspend-function convention uses to mark a
        // resume, then re-enters convert with this continuation and null arguments.
        this.label |= Integer.MIN_VALUE;
        return this.owner.convert(null, null, null, this);
    }
}
