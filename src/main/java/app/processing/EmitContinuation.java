/*
 * Continuation frame for SwitchingCollector.emit, holding the resumed result and label.
 */
package app.processing;

import app.reel.SwitchingCollector;

public final class EmitContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public int label;
    public final SwitchingCollector owner;
    public Object result;

    public EmitContinuation(SwitchingCollector switchingCollector, kotlin.coroutines.Continuation continuation) {
        super(continuation);
        this.owner = switchingCollector;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // Resuming stores the result, sets the top bit of label and re-enters emit with null and
        // this frame.
        this.result = obj;
        this.label |= 0x80000000;
        return this.owner.emit(null, this);
    }
}
