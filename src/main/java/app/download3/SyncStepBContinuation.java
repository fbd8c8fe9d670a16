/*
 * Holds two Releasable locals and the resume step of DefaultObsaLinSync.syncAsset across a
 * suspension; invokeSuspend re-enters syncAsset with a null argument so it can continue from
 * label.
 */
package app.download3;

import effect2.Releasable;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class SyncStepBContinuation extends ContinuationImpl {
  public Releasable L$0;

  public Releasable L$1;

  public int label;

  public Object result;

  public final DefaultObsaLinSync this$0;

  public SyncStepBContinuation(
      DefaultObsaLinSync owner,
      ContinuationImpl completion) {
    super(completion);
    this.this$0 = owner;
  }

  @Override
  public final Object invokeSuspend(Object result) {
    this.result = result;
    // The sign bit marks a resumed call so syncAsset reuses this state rather than starting fresh.
    this.label |= Integer.MIN_VALUE;
    return this.this$0.syncAsset(null, this);
  }
}
