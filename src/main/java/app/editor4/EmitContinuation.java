/*
 * Holds the suspension state of TransformingCollector.emit between suspensions: result receives
 * the resumed value, label the step reached, and this$0 the collector that emit is re-entered on.
 */
package app.editor4;

import app.authflow.TransformingCollector;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class EmitContinuation extends ContinuationImpl {
   public Object result;
   public int label;
   public final TransformingCollector this$0;

   public EmitContinuation(TransformingCollector outer, Continuation completion) {
      super(completion);
      this.this$0 = outer;
   }

   public final Object invokeSuspend(Object result) {
      this.result = result;
      // The sign bit of label is set before emit is re-entered with a null value and this object.
      this.label |= Integer.MIN_VALUE;
      return this.this$0.emit(null, this);
   }
}
