/*
 * Stores the suspended state of AuthStateManager.requestLogout, including a deferred, so that call
 * can resume where it left off.
 */
package app.coroutine.flow;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlinx.coroutines.CompletableDeferred;

public final class AwaitContinuation extends ContinuationImpl {

   public CompletableDeferred deferred;
   public final AuthStateManager owner;
   public int label;
   public Object result;


   public AwaitContinuation(AuthStateManager var1, ContinuationImpl var2) {
      super(var2);
      this.owner = var1;
   }

   @Override
   public final Object invokeSuspend(Object var1) {
      this.result = var1;
      // Setting the high bit of label is the usual signal that the state machine is being
      // re-entered with this object.
      this.label |= Integer.MIN_VALUE;
      return this.owner.requestLogout(this);
   }
}
