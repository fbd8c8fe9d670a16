/*
 * Keeps the locals of DefaultObsaLinSync.runSync across suspension: eight object slots, among them
 * two queues and the AssetSource in use, plus a boolean and a long. invokeSuspend re-enters
 * runSync with placeholder arguments. SyncStepHContinuation also resumes runSync, but with a
 * different set of saved locals.
 */
package app.download3;

import java.util.concurrent.ConcurrentLinkedQueue;

import app.obsalin.AssetSource;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class SyncStepGContinuation extends ContinuationImpl {
  public Object L$0;

  public Object L$1;

  public Object L$2;

  public Object L$3;

  public ConcurrentLinkedQueue L$4;

  public Object L$5;

  public ConcurrentLinkedQueue L$6;

  public AssetSource L$7;

  public boolean Z$0;

  public long J$0;

  public int label;

  public Object result;

  public final DefaultObsaLinSync this$0;

  public SyncStepGContinuation(
      DefaultObsaLinSync owner,
      ContinuationImpl completion) {
    super(completion);
    this.this$0 = owner;
  }

  @Override
  public final Object invokeSuspend(Object result) {
    this.result = result;
    // Setting the sign bit marks a resume so runSync restores these slots.
    this.label |= Integer.MIN_VALUE;
    return this.this$0.runSync(null, false, this);
  }
}
