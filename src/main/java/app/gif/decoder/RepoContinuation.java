/*
 * Keeps the state of a suspended GifDecoder.decode call. L$0 holds a Releasable across the
 * suspension, label holds the resume point with its sign bit set on resume, and result holds the
 * value the call resumed with.
 */
package app.gif.decoder;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

import effect2.Releasable;

public final class RepoContinuation extends ContinuationImpl {
    public Releasable L$0;
    public Object result;
    public int label;
    public final GifDecoder this$0;

    public RepoContinuation(GifDecoder gifDecoder, ContinuationImpl continuation) {
        super(continuation);
        this.this$0 = gifDecoder;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.this$0.decode(null, null, null, this);
    }
}
