/*
 * Holds the label and result of a suspended TimeoutUtil.runWithTimeout call and re-enters that
 * method when resumed.
 */
package app.coroutine.flow;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class DelegatingContinuation extends ContinuationImpl {

   public int label;
   public Object result;


   public DelegatingContinuation(Continuation var1) {
      super(var1);
   }

   @Override
   public final Object invokeSuspend(Object var1) {
      this.result = var1;
      this.label |= Integer.MIN_VALUE;
      // Passes null as the first argument and returns either the final value or the suspension
      // marker.
      return TimeoutUtil.INSTANCE.runWithTimeout(null, this);
   }
}
