/*
 * Records the label and result of a suspended MappingFlowCollector.emit call so that emit can
 * continue after suspending.
 */
package app.coroutine.flow;

import app.flow6.MappingFlowCollector;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class CollectorEmitContinuation extends ContinuationImpl {
   public final MappingFlowCollector collector;
   public int label;
   public Object result;

   public CollectorEmitContinuation(MappingFlowCollector
                                     var1, Continuation var2) {
      super(var2);
      this.collector = var1;
   }

   @Override
   public final Object invokeSuspend(Object var1) {
      this.result = var1;
      this.label |= Integer.MIN_VALUE;
      // Re-enters emit with this object as its continuation and a null item, returning whatever
      // emit returns, including the suspension marker.
      return this.collector.emit((Object)null, this);
   }
}
