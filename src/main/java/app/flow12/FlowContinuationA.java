/*
 * Keeps the suspended state of ReelTemplateSource.loadPreviews. On resume it records the incoming
 * value and calls loadPreviews again with itself.
 */
package app.flow12;

public final class FlowContinuationA extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public final ReelTemplateSource owner;
    public int state;
    public Object result;

    public FlowContinuationA(final ReelTemplateSource owner, final kotlin.coroutines.jvm.internal.ContinuationImpl continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        result = obj;
        // Mark the continuation as resumed.
        state |= 0x80000000;
        // Both leading arguments are null on re-entry; only this continuation is passed.
        return owner.loadPreviews(null, null, this);
    }
}
