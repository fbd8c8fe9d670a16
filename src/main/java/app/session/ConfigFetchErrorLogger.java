/*
 * Suspend lambda that takes a message string and writes it to the Android error log under the
 * SessionConfigFetcher tag, finishing without suspending. create copies the argument into L$0 on a
 * fresh instance, and invoke builds that instance and runs it with Unit.
 */
package app.session;

import android.util.Log;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

public final class ConfigFetchErrorLogger extends SuspendLambda implements Function2<Object, Object, Object> {
   public Object L$0;

   public ConfigFetchErrorLogger(int arity, Continuation completion) {
      super(arity, completion);
   }

   public final Continuation create(Object value, Continuation completion) {
      ConfigFetchErrorLogger logger = new ConfigFetchErrorLogger(2, completion);
      logger.L$0 = value;
      return logger;
   }

   public final Object invoke(Object value, Object completion) {
      // The argument must be a String or the cast throws ClassCastException.
      return ((ConfigFetchErrorLogger)this.create((String)value, (Continuation)completion)).invokeSuspend(Unit.INSTANCE);
   }

   public final Object invokeSuspend(Object result) {
      CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
      ResultKt.throwOnFailure(result);
      // A null message is logged as the text "null" through string concatenation.
      Log.e("SessionConfigFetcher", "Error failing to fetch the remote configs: " + (String)this.L$0);
      return Unit.INSTANCE;
   }
}
