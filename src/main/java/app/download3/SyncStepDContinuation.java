/*
 * Carries two object locals, three Releasables and the resume step of
 * DefaultObsaLinSync.syncIfChanged across suspension; invokeSuspend re-enters it with null
 * arguments.
 */
package app.download3;

import effect2.Releasable;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class SyncStepDContinuation extends ContinuationImpl {
  public Object L$0;

  public Object L$1;

  public Releasable L$2;

  public Releasable L$3;

  public Releasable L$4;

  public int label;

  public Object result;

  public final DefaultObsaLinSync this$0;

  public SyncStepDContinuation(
      DefaultObsaLinSync owner,
      ContinuationImpl completion) {
    super(completion);
    this.this$0 = owner;
  }

  @Override
  public final Object invokeSuspend(Object result) {
    this.result = result;
    // Setting the sign bit tells syncIfChanged to restore these locals and go on from the saved
    // step.
    this.label |= Integer.MIN_VALUE;
    return this.this$0.syncIfChanged(null, null, this);
  }
}
