package analytics2;

public final class DelayContinuation extends ok.c_2 {
    public int label;
    public final DecodeFailure this$0;
    public Object v;

    public DelayContinuation(DecodeFailure decodeFailure, ok.c_2 continuation) {
        super(continuation);
        this.this$0 = decodeFailure;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.v = obj;
        // Sets the sign bit of label, then re-enters awaitDelay with 0L and this object.
        this.label |= Integer.MIN_VALUE;
        return this.this$0.awaitDelay(0L, this);
    }
}
