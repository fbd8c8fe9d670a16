/*
 * Holds the suspended state of EditorViewModel2.fetchDownloadUri: a saved LoadImage, a step
 * counter and the last result.
 */
package app.editor5;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class RepositoryContinuation extends ContinuationImpl {
    public LoadImage L$0;
    public int label;
    public Object result;
    public final EditorViewModel2 this$0;

    public RepositoryContinuation(EditorViewModel2 editorViewModel2, ContinuationImpl continuation) {
        super(continuation);
        this.this$0 = editorViewModel2;
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        this.result = $result;
        // Sets label's top bit with its low bits unchanged, then calls fetchDownloadUri again with
        // a null argument and this object.
        this.label |= Integer.MIN_VALUE;
        return this.this$0.fetchDownloadUri(null, this);
    }
}
