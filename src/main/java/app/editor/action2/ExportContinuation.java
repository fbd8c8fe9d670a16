/*
 * Suspended-state frame for RemoveBgEditorViewModel.requestPermissions. It saves the view model
 * across a suspension and resumes that method with itself.
 */
package app.editor.action2;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ExportContinuation
    extends ContinuationImpl {

    public Object value;

    public int label;

    public RemoveBgEditorViewModel viewModel;

    public final RemoveBgEditorViewModel owner;

    public ExportContinuation(
            RemoveBgEditorViewModel owner,
            ContinuationImpl continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(
            final Object result) {
        this.value = result;
        // The sign bit tells requestPermissions that this frame is being resumed, not newly passed
        // in.
        this.label |= Integer.MIN_VALUE;
        return owner.requestPermissions(
                this);
    }
}
