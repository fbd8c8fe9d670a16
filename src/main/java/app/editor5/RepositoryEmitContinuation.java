/*
 * Holds the suspended state of the static EditorViewModel2.fetchUnsplashDownloadUrl, namely a step
 * counter and the last result, and calls that method again with itself when resumed.
 */
package app.editor5;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class RepositoryEmitContinuation extends ContinuationImpl {
    public int label;
    public Object value;
    public final EditorViewModel2 this$0;

    public RepositoryEmitContinuation(EditorViewModel2 editorViewModel2, ContinuationImpl continuation) {
        super(continuation);
        this.this$0 = editorViewModel2;
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        this.value = $result;
        this.label |= Integer.MIN_VALUE;
        // The target is static, so the owning view model is passed explicitly, together with a
        // null argument and this object.
        return EditorViewModel2.fetchUnsplashDownloadUrl(this.this$0, null, this);
    }
}
