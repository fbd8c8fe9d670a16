/*
 * Holds a coroutine context given at construction and returns it from getContext, while any result
 * passed to resumeWith is dropped.
 */
package app.core.registry;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;

public final class ContextContinuation<T> implements Continuation<T> {

   public final CoroutineContext context;


   public ContextContinuation(CoroutineContext var1) {
      this.context = var1;
   }

   @Override
   public final CoroutineContext getContext() {
      return this.context;
   }

   @Override
   public final void resumeWith(Object var1) {}
}
