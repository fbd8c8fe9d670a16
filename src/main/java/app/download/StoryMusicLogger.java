/*
 * Suspend lambda taking one value plus a continuation, hence arity 2. invoke calls create, which
 * builds a new instance holding the value and bound to the continuation, then runs invokeSuspend
 * at once with Unit. The body never suspends: it hands the value, as an Either, to
 * Logger2.logDeferred under the tag "StoryMusicRepository" and returns Unit.
 */
package app.download;

import app.codec.DeferredValueSupplier;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import arrow.core.Either;
import app.logging.Logger2;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class StoryMusicLogger extends SuspendLambda implements Function2<Object, Object, Object> {
   public Object result;

   public StoryMusicLogger() {
      super(2, null);
   }

   @Override
   public final kotlin.coroutines.Continuation create(Object value, kotlin.coroutines.Continuation completion) {
      StoryMusicLogger lambda = new StoryMusicLogger(2, completion);
      lambda.result = value;
      return lambda;
   }

   @Override
   public final Object invoke(Object value, Object continuation) {
      return ((StoryMusicLogger)this.create(value, (kotlin.coroutines.Continuation)continuation)).invokeSuspend(Unit.INSTANCE);
   }

   @Override
   public final Object invokeSuspend(Object outcome) {
      kotlin.coroutines.intrinsics.CoroutineSingletons suspended = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
      kotlin.ResultKt.throwOnFailure(outcome);
      // The cast throws ClassCastException for a non-Either value; null passes through to
      // DeferredValueSupplier unchanged.
      Either state = (Either)this.result;
      // The Either goes into DeferredValueSupplier with the constant 11 instead of being turned
      // into text here.
      Logger2.logDeferred("StoryMusicRepository", new DeferredValueSupplier(state, 11));
      return Unit.INSTANCE;
   }

   public StoryMusicLogger(int arity, kotlin.coroutines.Continuation completion) {
      super(arity, completion);
   }
}
