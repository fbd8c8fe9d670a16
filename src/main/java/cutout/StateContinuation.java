/*
 * Continuation bound to one MattingDataSource: invokeSuspend stores the result, sets resumeState's
 * sign bit while keeping its lower bits, and re-enters owner.removeBackground with null arguments
 * and this continuation.
 */
package cutout;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import image.ProcessingConfig;

public final class StateContinuation extends ContinuationImpl {
    public MattingDataSource caller;
    public ProcessingConfig frame;
    public Object data;
    public Object result;
    public int resumeState;
    public final MattingDataSource owner;

    public StateContinuation(MattingDataSource dataSource, ContinuationImpl continuation) {
        super(continuation);
        this.owner = dataSource;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.resumeState |= Integer.MIN_VALUE;
        return this.owner.removeBackground(null, null, this);
    }
}
