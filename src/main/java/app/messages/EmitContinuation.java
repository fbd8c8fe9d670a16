/*
 * Continuation that resumes TransformingCollector.emit: on resume it keeps the incoming result and
 * re-enters emit with itself.
 */
package app.messages;

import app.authflow.TransformingCollector;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class EmitContinuation extends ContinuationImpl {
    public Object result;
    public int state;
    public final TransformingCollector collector;

    public EmitContinuation(TransformingCollector transformingCollector, kotlin.coroutines.Continuation continuation) {
        super(continuation);
        this.collector = transformingCollector;
    }

    @Override // app.coroutines5.ContinuationImpl
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sets only the top bit and keeps the lower bits, so state 1 becomes 0x80000001, which is
        // a negative int.
        this.state |= Integer.MIN_VALUE;
        return this.collector.emit(null, this);
    }
}
