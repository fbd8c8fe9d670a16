package app.download3;

import java.io.Serializable;
import java.util.concurrent.ConcurrentLinkedQueue;

import app.obsalin.AssetSource;
import effect2.Releasable;
import effect2.ResultSink;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

/**
 * Holds the locals of runSync across suspension points, including a ResultSink, two
 * queues and the AssetSource in use. label records the resume step.
 */
public final class SyncStepHContinuation extends ContinuationImpl {
  public Releasable L$0;

  public ResultSink L$1;

  public ConcurrentLinkedQueue L$2;

  public ConcurrentLinkedQueue L$3;

  public Serializable L$4;

  public Serializable L$5;

  public AssetSource L$6;

  public long J$0;

  public int label;

  public Object result;

  public final DefaultObsaLinSync this$0;

  public SyncStepHContinuation(
      DefaultObsaLinSync owner,
      ContinuationImpl completion) {
    super(completion);
    this.this$0 = owner;
  }

  @Override
  public final Object invokeSuspend(Object result) {
    this.result = result;
    // Setting the sign bit marks a resumption and keeps the step number in the low bits.
    this.label |= Integer.MIN_VALUE;
    return this.this$0.runSync(null, false, this);
  }
}
