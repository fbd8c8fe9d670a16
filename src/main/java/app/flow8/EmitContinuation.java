/*
 * Continuation used by CollectorWrapper.emit. On resume it saves the result, sets the sign bit of
 * label, and calls emit again with itself.
 */
package app.flow8;

import app.flow.CollectorWrapper;

public final class EmitContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
  public int label;

  /**
   * Value or failure this continuation was resumed with, saved before emit is re-entered.
   */
  public Object result;

  public final CollectorWrapper collector;

  public EmitContinuation(CollectorWrapper collector, kotlin.coroutines.Continuation completion) {
    super(completion);
    this.collector = collector;
  }

  @Override
  public final Object invokeSuspend(Object result) {
    this.result = result;
    // Flag the continuation as resumed before re-entering emit.
    this.label |= Integer.MIN_VALUE;
    return this.collector.emit(null, this);
  }
}
