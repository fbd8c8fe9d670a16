/*
 * Continuation frame for MappingFlowCollector.emit. On resume it keeps the result and sets the top
 * bit of label. It then re-enters emit with a null value and this frame as the continuation.
 */
package app.flow7;

import app.flow6.MappingFlowCollector;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class EmitContinuation extends ContinuationImpl {
   public Object result;
   public int label;
   public final MappingFlowCollector emitter;

   public EmitContinuation(MappingFlowCollector emitter, Continuation continuation) {
      super(continuation);
      this.emitter = emitter;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      this.label |= Integer.MIN_VALUE;
      return this.emitter.emit(null, this);
   }
}
