/*
 * Keeps the locals of DefaultObsaLinSync.checkAssetMatches across suspension: an object, a string,
 * an AssetMetadata and two Releasables. invokeSuspend re-enters it with null arguments.
 */
package app.download3;

import effect2.Releasable;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import obsalin.AssetMetadata;

public final class SyncStepEContinuation extends ContinuationImpl {
  public Object L$0;

  public String L$1;

  public AssetMetadata L$2;

  public Releasable L$3;

  public Releasable L$4;

  public int label;

  public Object result;

  public final DefaultObsaLinSync this$0;

  public SyncStepEContinuation(
      DefaultObsaLinSync owner,
      ContinuationImpl completion) {
    super(completion);
    this.this$0 = owner;
  }

  @Override
  public final Object invokeSuspend(Object result) {
    this.result = result;
    // The sign bit in label marks a resume, so checkAssetMatches continues from its saved step
    // using the stored locals.
    this.label |= Integer.MIN_VALUE;
    return this.this$0.checkAssetMatches(null, null, this);
  }
}
