/*
 * Holds the suspended state of EditorViewModel2.handleEvent: four untyped slots, an ExportInput, a
 * long, a step counter and the last result.
 */
package app.editor5;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import exporting.ExportInput;

public final class ExportContinuation extends ContinuationImpl {
    public Object L$0;
    public Object L$1;
    public Object L$2;
    public Object L$3;
    public ExportInput L$4;
    public long J$0;
    public int label;
    public Object result;
    public final EditorViewModel2 this$0;

    public ExportContinuation(EditorViewModel2 editorViewModel2, ContinuationImpl continuation) {
        super(continuation);
        this.this$0 = editorViewModel2;
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        this.result = $result;
        // Sets label's top bit with its low bits unchanged, then calls handleEvent again with two
        // null arguments and this object.
        this.label |= Integer.MIN_VALUE;
        return this.this$0.handleEvent(null, null, this);
    }
}
