/*
 * Suspended-state frame for RemoveBgEditorViewModel.saveScene. It keeps the view model, resolution
 * and scene the method had in hand across a suspension, and invokeSuspend resumes saveScene with
 * this frame.
 */
package app.editor.action2;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import app.datatypes.Resolution;
import app.removebg.model.RemoveBgScene;

public final class CheckContinuation
    extends ContinuationImpl {

    public RemoveBgEditorViewModel viewModel;

    public Resolution source;

    public RemoveBgScene photo;

    public Object value;

    public int label;

    public Object result;

    public final RemoveBgEditorViewModel owner;

    public CheckContinuation(
            RemoveBgEditorViewModel owner,
            ContinuationImpl continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(
            final Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        // Both scene arguments go in as null; the values from before the suspension are held in
        // this frame's fields.
        return RemoveBgEditorViewModel.saveScene(this.owner, null, null, this);
    }
}
