/*
 * Suspended-state frame for RemoveBgEditorViewModel.shareExportedFile. It keeps a view model, an
 * editor state and a path string over a suspension, and resumes the method through owner2.
 */
package app.editor.action2;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class SendContinuation
    extends ContinuationImpl {

    public RemoveBgEditorViewModel owner;

    public RemoveBgEditorState photo;

    public String path;

    public int label;

    public Object result;

    public final RemoveBgEditorViewModel owner2;

    public SendContinuation(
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
        // The three ordinary arguments go in as null; the saved path and state stay in this frame.
        return this.owner2.shareExportedFile(null, null, null, this);
    }
}
