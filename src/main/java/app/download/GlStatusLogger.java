/*
 * Suspend lambda of three parameters with nine bodies chosen by variant. invoke copies the Either
 * it receives into a new instance with the same variant, bound to the given continuation, and runs
 * invokeSuspend at once with Unit. Variants 0, 1, 3, 7 and 8 return whether that Either is a Left.
 * Variants 2, 4, 5 and 6 log only when it is a Left and then return Unit: 2 and 4 log the Left's
 * inner value, 5 logs a lazily built message, and 6 logs the whole Either. A variant outside 0
 * through 7 always runs as variant 8.
 */
package app.download;

import app.callbacks.Callback;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import app.dialog.MessageSupplier;
import arrow.core.Either.Left;
import arrow.core.Either;
import app.logging.Logger2;

import kotlin.Unit;

public final class GlStatusLogger extends SuspendLambda implements Callback {
   /**
    * The Either that invoke places in the new instance and that invokeSuspend reads back; unset on
    * the template instance.
    */
   public Either result;
   // Selects which of the merged lambda bodies this instance runs.
   public final int variant;

   /**
    * Template instance: arity 3, no completion, variant 0, so invoke on it always produces a
    * variant-0 instance.
    */
   public GlStatusLogger() {
      super(3, null);
      this.variant = 0;
   }

   /**
    * Only the first and third arguments are used; the second is ignored. A new instance per call
    * keeps separate calls from sharing result.
    */
   @Override
   public final Object invoke(Object state, Object value, Object continuation) {
      Either current = (Either)state;
      switch (this.variant) {
         case 0: {
            // Arity 3 matches the three invoke parameters; the continuation becomes the new
            // instance's completion.
            GlStatusLogger lambda = new GlStatusLogger(3, 0, (kotlin.coroutines.Continuation)continuation);
            lambda.result = current;
            return lambda.invokeSuspend(Unit.INSTANCE);
         }
         case 1: {
            GlStatusLogger lambda = new GlStatusLogger(3, 1, (kotlin.coroutines.Continuation)continuation);
            lambda.result = current;
            return lambda.invokeSuspend(Unit.INSTANCE);
         }
         case 2: {
            GlStatusLogger lambda = new GlStatusLogger(3, 2, (kotlin.coroutines.Continuation)continuation);
            lambda.result = current;
            return lambda.invokeSuspend(Unit.INSTANCE);
         }
         case 3: {
            GlStatusLogger lambda = new GlStatusLogger(3, 3, (kotlin.coroutines.Continuation)continuation);
            lambda.result = current;
            return lambda.invokeSuspend(Unit.INSTANCE);
         }
         case 4: {
            GlStatusLogger lambda = new GlStatusLogger(3, 4, (kotlin.coroutines.Continuation)continuation);
            lambda.result = current;
            return lambda.invokeSuspend(Unit.INSTANCE);
         }
         case 5: {
            GlStatusLogger lambda = new GlStatusLogger(3, 5, (kotlin.coroutines.Continuation)continuation);
            lambda.result = current;
            return lambda.invokeSuspend(Unit.INSTANCE);
         }
         case 6: {
            GlStatusLogger lambda = new GlStatusLogger(3, 6, (kotlin.coroutines.Continuation)continuation);
            lambda.result = current;
            return lambda.invokeSuspend(Unit.INSTANCE);
         }
         case 7: {
            GlStatusLogger lambda = new GlStatusLogger(3, 7, (kotlin.coroutines.Continuation)continuation);
            lambda.result = current;
            return lambda.invokeSuspend(Unit.INSTANCE);
         }
         default: {
            // Negative variants and those of 8 or more all land here as 8, whose body is the same
            // as variants 0, 1, 3 and 7.
            GlStatusLogger lambda = new GlStatusLogger(3, 8, (kotlin.coroutines.Continuation)continuation);
            lambda.result = current;
            return lambda.invokeSuspend(Unit.INSTANCE);
         }
      }
   }

   @Override
   public final Object invokeSuspend(Object outcome) {
      switch (this.variant) {
         case 0: {
            kotlin.coroutines.intrinsics.CoroutineSingletons suspended = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
            // Rethrows if outcome is a failed Result; reached from invoke, outcome is
            // Unit.INSTANCE, so nothing is thrown on that path.
            kotlin.ResultKt.throwOnFailure(outcome);
            Either state = this.result;
            // Boxed Boolean: true for a Left, false for a Right or for null, since instanceof
            // fails on null.
            return state instanceof Left;
         }
         case 1: {
            kotlin.coroutines.intrinsics.CoroutineSingletons suspended = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
            kotlin.ResultKt.throwOnFailure(outcome);
            Either state = this.result;
            return state instanceof Left;
         }
         case 2: {
            kotlin.coroutines.intrinsics.CoroutineSingletons suspended = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
            kotlin.ResultKt.throwOnFailure(outcome);
            Either state = this.result;
            // A Right, or null, skips logging, and the body still returns Unit.
            if (state instanceof Left) {
               Object value = ((Left)state).getValue();
               Logger2 logger = Logger2.INSTANCE;
               // String.valueOf turns a null inner value into "null"; the tag is "GLSurfaceView"
               // and 2 is the final argument.
               Logger2.logMessage(String.valueOf(value), null, "GLSurfaceView", 2);
            }
            return Unit.INSTANCE;
         }
         case 3: {
            kotlin.coroutines.intrinsics.CoroutineSingletons suspended = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
            kotlin.ResultKt.throwOnFailure(outcome);
            Either state = this.result;
            return state instanceof Left;
         }
         case 4: {
            kotlin.coroutines.intrinsics.CoroutineSingletons suspended = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
            kotlin.ResultKt.throwOnFailure(outcome);
            Either state = this.result;
            if (state instanceof Left) {
               Object value = ((Left)state).getValue();
               Logger2 logger = Logger2.INSTANCE;
               // Same as variant 2 apart from the tag "GLTextureView".
               Logger2.logMessage(String.valueOf(value), null, "GLTextureView", 2);
            }
            return Unit.INSTANCE;
         }
         case 5: {
            kotlin.coroutines.intrinsics.CoroutineSingletons suspended = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
            kotlin.ResultKt.throwOnFailure(outcome);
            Either state = this.result;
            if (state instanceof Left) {
               // Neither the Either nor its inner value is passed on; the message comes only from
               // MessageSupplier(22), built on demand.
               Logger2.logLazy("StaticFramesAudioPlayer", new MessageSupplier(22), 1);
            }
            return Unit.INSTANCE;
         }
         case 6: {
            kotlin.coroutines.intrinsics.CoroutineSingletons suspended = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
            kotlin.ResultKt.throwOnFailure(outcome);
            Either state = this.result;
            if (state instanceof Left) {
               Logger2 logger = Logger2.INSTANCE;
               // Logs the whole Either's string rather than the Left's inner value, unlike
               // variants 2 and 4.
               Logger2.log(2, String.valueOf(state), "SendAfDataInitializer");
            }
            return Unit.INSTANCE;
         }
         case 7: {
            kotlin.coroutines.intrinsics.CoroutineSingletons suspended = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
            kotlin.ResultKt.throwOnFailure(outcome);
            Either state = this.result;
            return state instanceof Left;
         }
         default: {
            kotlin.coroutines.intrinsics.CoroutineSingletons suspended = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
            kotlin.ResultKt.throwOnFailure(outcome);
            Either state = this.result;
            return state instanceof Left;
         }
      }
   }

   /**
    * Used by invoke to build each per-call instance with the caller's continuation as its
    * completion.
    */
   public GlStatusLogger(int arity, int variant, kotlin.coroutines.Continuation completion) {
      super(arity, completion);
      this.variant = variant;
   }
}
