/*
 * Suspended-state frame for RemoveBgEditorViewModel.share. It saves the view model across a
 * suspension and resumes share with only itself as argument.
 */
package app.editor.action2;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class SaveContinuation
    extends ContinuationImpl {

    public RemoveBgEditorViewModel viewModel;

    public Object value;

    public int label;

    public final RemoveBgEditorViewModel owner;

    public SaveContinuation(
            final RemoveBgEditorViewModel owner,
            final ContinuationImpl continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(
            final Object result) {
        this.value = result;
        // The sign bit lets share tell a resumption of this frame from a new call.
        this.label |= Integer.MIN_VALUE;
        return this.owner.share(this);
    }
}
