/*
 * Stores the label and result of a suspended MappingFlowCollector.emit call so emit can continue
 * where it stopped.
 */
package app.coroutine.flow;

import app.flow6.MappingFlowCollector;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class FlowEmitContinuation extends ContinuationImpl {

   public final MappingFlowCollector collector;
   public int label;
   public Object result;


   public FlowEmitContinuation(MappingFlowCollector var1, Continuation var2) {
      super(var2);
      this.collector = var1;
   }

   @Override
   public final Object invokeSuspend(Object var1) {
      this.result = var1;
      this.label |= Integer.MIN_VALUE;
      // Re-enters emit with a null item and this continuation; its return value, possibly the
      // suspension marker, goes straight back.
      return this.collector.emit((Object)null, this);
   }
}
