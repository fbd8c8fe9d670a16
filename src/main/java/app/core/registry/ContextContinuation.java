package app.core.registry;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.k_2;

/**
 * Supplies a context only. resumeWith discards every result, including failures.
 */
public final class ContextContinuation implements Continuation {

   public final k_2 context;


   public ContextContinuation(k_2 var1) {
      this.context = var1;
   }

   @Override
   public final CoroutineContext getContext() {
      return this.context;
   }

   @Override
   public final void resumeWith(Object var1) {}
}
