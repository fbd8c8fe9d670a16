/*
 * Saves the resume step of SwitchingCollector.emit; on resume, invokeSuspend records the result
 * and re-enters emit with a null value.
 */
package app.download3;

import app.reel.SwitchingCollector;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class CollectEmitContinuation extends ContinuationImpl {
  public int label;

  public Object result;

  public final SwitchingCollector this$0;

  public CollectEmitContinuation(SwitchingCollector owner, Continuation completion) {
    super(completion);
    this.this$0 = owner;
  }

  @Override
  public final Object invokeSuspend(Object result) {
    this.result = result;
    // Setting the sign bit marks this continuation as resuming, so emit can tell it apart from a
    // new call.
    this.label |= Integer.MIN_VALUE;
    return this.this$0.emit(null, this);
  }
}
