/*
 * Provides one shared continuation whose context is NoopInterceptor.INSTANCE and which ignores
 * every resumed result.
 */
package app.core.registry;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;

public final class NoopContinuation implements Continuation {

   public static final NoopContinuation INSTANCE = new NoopContinuation();


   /**
    * Any NoopContinuation counts as equal to INSTANCE, and hashCode returns a fixed number, so
    * equal objects always hash alike.
    */
   @Override
   public final boolean equals(Object var1) {
      if (this == var1) {
         return true;
      } else {
         return var1 instanceof NoopContinuation;
      }
   }

   @Override
   public final CoroutineContext getContext() {
      return NoopInterceptor.INSTANCE;
   }

   @Override
   public final int hashCode() {
      return -70002116;
   }

   @Override
   public final void resumeWith(Object var1) {}

   @Override
   public final String toString() {
      return "NoopContinuation";
   }
}
