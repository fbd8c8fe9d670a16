/*
 * Suspended-state frame for RemoveBgEditorViewModel.exportAndFinish. It holds a view model, a
 * resolution and an editor state saved across a suspension, and invokeSuspend resumes
 * exportAndFinish through owner2.
 */
package app.editor.action2;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import app.datatypes.Resolution;

public final class ProcessContinuation
    extends ContinuationImpl {

    public RemoveBgEditorViewModel owner;

    public Resolution source;

    public RemoveBgEditorState photo;

    public Object value;

    public int label;

    /**
     * The view model this frame resumes, fixed at construction; the mutable owner field is a
     * separate saved slot.
     */
    public final RemoveBgEditorViewModel owner2;

    public Object result;

    public ProcessContinuation(
            final RemoveBgEditorViewModel owner2,
            final ContinuationImpl continuation) {
        super(continuation);
        this.owner2 = owner2;
    }

    @Override
    public final Object invokeSuspend(
            final Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return this.owner2.exportAndFinish(null, null, null, this);
    }
}
