/*
 * Suspension state for BannerFactory.refresh, with L$0 keeping a BannerFactory across suspension;
 * invokeSuspend records the resumed value, sets the sign bit of label and re-enters refresh.
 */
package app.session;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class StepContinuation extends ContinuationImpl {
   public BannerFactory L$0;
   public Object result;
   public int label;
   public final BannerFactory this$0;

   public StepContinuation(BannerFactory outer, ContinuationImpl completion) {
      super(completion);
      this.this$0 = outer;
   }

   public final Object invokeSuspend(Object result) {
      this.result = result;
      this.label |= Integer.MIN_VALUE;
      return this.this$0.refresh(this);
   }
}
