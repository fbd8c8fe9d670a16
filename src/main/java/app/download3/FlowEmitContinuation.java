/*
 * Saves the resume step of AssetSyncCollector.emit; on resume it stores the result and calls emit
 * again with a null value.
 */
package app.download3;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class FlowEmitContinuation extends ContinuationImpl {
  public int label;

  public Object result;

  public final AssetSyncCollector this$0;

  public FlowEmitContinuation(AssetSyncCollector owner, Continuation completion) {
    super(completion);
    this.this$0 = owner;
  }

  @Override
  public final Object invokeSuspend(Object result) {
    this.result = result;
    // The sign bit in label flags a resumed call, telling emit to continue from its saved step
    // instead of starting over.
    this.label |= Integer.MIN_VALUE;
    return ((kotlinx.coroutines.flow.FlowCollector) this.this$0).emit(null, this);
  }
}
