/*
 * Continuation that holds the suspended state of TimeoutGate.runWithTimeout. On resume it stores
 * the result, flags the label, and re-enters runWithTimeout with itself so that the state machine
 * continues from its saved label.
 */
package app.media12;

public final class SuspendContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
   public Object result;
   public int label;
   public final TimeoutGate owner;
   public TimeoutGate step;

   public SuspendContinuation(TimeoutGate owner, kotlin.coroutines.jvm.internal.ContinuationImpl completion) {
      super(completion);
      this.owner = owner;
   }

   public final Object invokeSuspend(Object result) {
      this.result = result;
      // mark the state machine as resumed
      this.label |= Integer.MIN_VALUE;
      return this.owner.runWithTimeout(null, this);
   }
}
