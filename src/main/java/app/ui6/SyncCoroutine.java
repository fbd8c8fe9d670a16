/*
 * Suspend lambda that, each time it runs, takes the int returned by tracker.d() and passes it to
 * sink.f(), then completes without suspending. create builds a fresh instance sharing the same two
 * MutableIntState objects, and invoke casts the scope and runs that instance with Unit.
 */
package app.ui6;


import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

public final class SyncCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
   public final androidx.compose.runtime.MutableIntState tracker;
   public final androidx.compose.runtime.MutableIntState sink;

   public SyncCoroutine(androidx.compose.runtime.MutableIntState tracker, androidx.compose.runtime.MutableIntState sink, Continuation completion) {
      super(2, completion);
      this.tracker = tracker;
      this.sink = sink;
   }

   public final Continuation create(Object value, Continuation completion) {
      return new SyncCoroutine(this.tracker, this.sink, completion);
   }

   public final Object invoke(Object scope, Object completion) {
      return ((SyncCoroutine)this.create((CoroutineScope)scope, (Continuation)completion)).invokeSuspend(Unit.INSTANCE);
   }

   public final Object invokeSuspend(Object result) {
      CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
      // A failed resume value is rethrown before either state object is touched.
      ResultKt.throwOnFailure(result);
      int defaultIndex = Rectangle.defaultIndex;
      int value = this.tracker.d();
      this.sink.f(value);
      return Unit.INSTANCE;
   }
}
