/*
 * Keeps the locals of PageIndexResult.updateConfigs across suspension, including a Mutex in L$1.
 * invokeSuspend stores the resumed value, sets the sign bit of label and re-enters updateConfigs
 * with this object.
 */
package app.session;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlinx.coroutines.sync.Mutex;

public final class ConfigFetchContinuation extends ContinuationImpl {
   public Object L$0;
   public Mutex L$1;
   public Object result;
   public int label;
   public final PageIndexResult this$0;

   public ConfigFetchContinuation(PageIndexResult outer, ContinuationImpl completion) {
      super(completion);
      this.this$0 = outer;
   }

   public final Object invokeSuspend(Object result) {
      this.result = result;
      this.label |= Integer.MIN_VALUE;
      return this.this$0.updateConfigs(this);
   }
}
