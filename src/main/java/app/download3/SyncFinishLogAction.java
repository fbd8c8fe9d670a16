/*
 * A suspend lambda over a FrameSource that logs a finish line for the named sync under the
 * "DefaultObsaLinSync" tag, with an elapsed time and the waitForInternet flag. invoke builds a
 * fresh copy through create and runs it straight away. invokeSuspend never suspends, so each run
 * ends in one step with Unit.
 */
package app.download3;

import app.logging.Logger2;
import app.network2.FrameSource;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

public final class SyncFinishLogAction extends SuspendLambda implements Function2<FrameSource, Continuation, Object> {
  public final long delayMillis;

  public final String name;

  public final boolean waitForInternet;

  public SyncFinishLogAction(long delayMillis, String name, boolean waitForInternet, Continuation continuation) {
    super(2, continuation);
    this.delayMillis = delayMillis;
    this.name = name;
    this.waitForInternet = waitForInternet;
  }

  @Override
  public final Continuation create(Object value, Continuation continuation) {
    // Only the captured values are copied; the FrameSource passed in is dropped.
    return new SyncFinishLogAction(delayMillis, this.name, this.waitForInternet, continuation);
  }

  @Override
  public final Object invoke(FrameSource source, Continuation continuation) {
    return ((SyncFinishLogAction) create(source, continuation)).invokeSuspend(Unit.INSTANCE);
  }

  @Override
  public final Object invokeSuspend(Object result) {
    Object suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
    // If the resume result holds a failure it is rethrown before logging.
    ResultKt.throwOnFailure(result);
    // delayMillis is passed through d_2.a, and its result is the elapsed value handed to the
    // message.
    long elapsed = kotlin.time.d_2.a(delayMillis);
    Logger2 logger = Logger2.INSTANCE;
    // Kind 0 selects SyncFinishMessage's first branch; the text is built only when the logger
    // calls the Function0.
    Logger2.log("DefaultObsaLinSync", new SyncFinishMessage(name, elapsed, waitForInternet, 0), 1);
    return Unit.INSTANCE;
  }
}
