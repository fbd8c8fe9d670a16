/*
 * Continuation frame for CollectorWrapper.emit. On resume it stores the result and sets the top
 * bit of label. It then calls emit again with a null value and itself as the continuation.
 */
package app.flow7;

import app.flow.CollectorWrapper;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class CollectContinuation extends ContinuationImpl {
   public Object result;
   public int label;
   public final CollectorWrapper emitter;

   public CollectContinuation(CollectorWrapper emitter, Continuation continuation) {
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
