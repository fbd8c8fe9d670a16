/*
 * Suspended-state frame for RemoveBgEditorViewModel.loadBitmapMetadata. Its public fields keep the
 * values that method had in hand across a suspension, and invokeSuspend resumes the method with
 * the owner, false and this frame.
 */
package app.editor.action2;

import app.bitmap.DecodeError;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import functional.Result;

public final class ApplyContinuation
    extends ContinuationImpl {

    public Object item;

    public int label;

    public Object value;

    public Object result;

    public final RemoveBgEditorViewModel owner;

    public Result client;

    public DecodeError request;

    public ApplyContinuation(
            final RemoveBgEditorViewModel owner,
            final ContinuationImpl continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(
            final Object result) {
        this.result = result;
        // The sign bit flags a resumption, so loadBitmapMetadata can pick up this frame instead of
        // starting over.
        this.label |= Integer.MIN_VALUE;
        return RemoveBgEditorViewModel.loadBitmapMetadata(this.owner, false, this);
    }
}
