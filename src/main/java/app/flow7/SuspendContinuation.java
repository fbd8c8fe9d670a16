/*
 * Continuation frame for StickerReadiness.awaitReadyWithin. On resume it saves the result and sets
 * label's top bit. It then calls back in with null, two zero longs and itself.
 */
package app.flow7;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class SuspendContinuation extends ContinuationImpl {
   public Object result;
   public int label;

   public SuspendContinuation(Continuation continuation) {
      super(continuation);
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      this.label |= Integer.MIN_VALUE;
      return StickerReadiness.awaitReadyWithin(null, 0L, 0L, this);
   }
}
