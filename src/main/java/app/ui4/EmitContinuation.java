/*
 * Continuation object for a suspended flow.emit. On resume it records the result, sets the sign
 * bit of label, and calls flow.emit again with a null value and this continuation.
 */
package app.ui4;

import app.flow.CollectorWrapper;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class EmitContinuation extends ContinuationImpl {
  public final CollectorWrapper flow;
  public Object result;
  public int label;

  public EmitContinuation(CollectorWrapper flow, Continuation continuation) {
    super(continuation);
    this.flow = flow;
  }

  @Override
  public final Object invokeSuspend(Object result) {
    this.result = result;
    this.label |= Integer.MIN_VALUE;
    return this.flow.emit(null, this);
  }
}
