/*
 * Suspension state for DecodeFailure.retry: invokeSuspend saves the resumed value, sets the sign
 * bit of label and calls retry again with null arguments and this object.
 */
package app.session;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class RetryContinuation extends ContinuationImpl {
   public Object result;
   public int label;
   public final DecodeFailure this$0;

   public RetryContinuation(DecodeFailure outer, ContinuationImpl completion) {
      super(completion);
      this.this$0 = outer;
   }

   public final Object invokeSuspend(Object result) {
      this.result = result;
      this.label |= Integer.MIN_VALUE;
      return this.this$0.retry(null, null, this);
   }
}
