/*
 * Suspended-state frame for RemoveBgEditorViewModel.onInit. It keeps the view model and a
 * ProcessResult across a suspension, and invokeSuspend stores the resume value and re-enters
 * onInit with this frame.
 */
package app.editor.action2;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import image.ProcessResult;

public final class LoadContinuation
    extends ContinuationImpl {

    public RemoveBgEditorViewModel viewModel;

    public Object value;

    public ProcessResult source;

    public int label;

    public final RemoveBgEditorViewModel owner;

    public LoadContinuation(
            final RemoveBgEditorViewModel owner,
            final ContinuationImpl continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(
            final Object result) {
        this.value = result;
        this.label |= Integer.MIN_VALUE;
        // The first argument is null; state from before the suspension lives in this frame's
        // fields.
        return this.owner.onInit(null, this);
    }
}
