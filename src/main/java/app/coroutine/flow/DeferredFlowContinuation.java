/*
 * Holds the suspended state of ProjectFlowCollector.emit, with the downstream collector, a
 * deferred and a flow reference kept across a suspension.
 */
package app.coroutine.flow;

import app.flow6.ProjectFlowCollector;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlinx.coroutines.CompletableDeferred;
import kotlinx.coroutines.flow.FlowCollector;

public final class DeferredFlowContinuation extends ContinuationImpl {

   public FlowCollector downstream;
   public CompletableDeferred deferred;
   public ProjectFlowCollector flow;
   public int label;
   /**
    * The collector whose emit is resumed; it is fixed at construction, unlike the fields filled in
    * while suspending.
    */
   public final ProjectFlowCollector sourceFlow;
   public Object result;


   public DeferredFlowContinuation(ProjectFlowCollector var1, Continuation var2) {
      super(var2);
      this.sourceFlow = var1;
   }

   @Override
   public final Object invokeSuspend(Object var1) {
      this.result = var1;
      this.label |= Integer.MIN_VALUE;
      // The null item is passed on re-entry, and emit receives this object so it can read the
      // stored fields.
      return this.sourceFlow.emit((Object)null, this);
   }
}
