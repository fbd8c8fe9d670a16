/*
 * Holds the suspended state of EditorViewModel2.processActions: a channel iterator, a view model
 * slot, a step counter and the last result.
 */
package app.editor5;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlinx.coroutines.channels.ChannelIterator;

public final class ChannelIterationContinuation extends ContinuationImpl {
    public ChannelIterator L$0;
    public EditorViewModel2 L$1;
    public int label;
    public Object result;
    public final EditorViewModel2 this$0;

    public ChannelIterationContinuation(EditorViewModel2 editorViewModel2, ContinuationImpl continuation) {
        super(continuation);
        this.this$0 = editorViewModel2;
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        this.result = $result;
        // Sets label's top bit with its low bits unchanged, then calls the static processActions
        // again with the owning view model and this object.
        this.label |= Integer.MIN_VALUE;
        return EditorViewModel2.processActions(this.this$0, this);
    }
}
