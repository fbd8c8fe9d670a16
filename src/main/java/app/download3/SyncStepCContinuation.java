/*
 * Holds the resume step of DefaultObsaLinSync.loadAssetMap; on resume it saves the result and
 * calls loadAssetMap again with a null argument.
 */
package app.download3;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class SyncStepCContinuation extends ContinuationImpl {
  public int label;

  public Object result;

  public final DefaultObsaLinSync this$0;

  public SyncStepCContinuation(DefaultObsaLinSync owner, ContinuationImpl completion) {
    super(completion);
    this.this$0 = owner;
  }

  @Override
  public final Object invokeSuspend(Object result) {
    this.result = result;
    // Flags the call as a resume by setting label's sign bit.
    this.label |= Integer.MIN_VALUE;
    return this.this$0.loadAssetMap(null, this);
  }
}
