/*
 * Coroutine context element registered under the shared KEY. It carries a mutable
 * DelegatingEntityStore handler that stays null until setHandler replaces it.
 */
package app.coroutines2;

import app.pool.FrameBufferPool;

import kotlin.coroutines.AbstractCoroutineContextElement;

public final class CoroutineHandlerElement extends AbstractCoroutineContextElement {
   public static final FrameBufferPool KEY = new FrameBufferPool(14);
   public DelegatingEntityStore handler = null;

   public CoroutineHandlerElement() {
      super(KEY);
   }

   public final void setHandler(DelegatingEntityStore handler) {
      this.handler = handler;
   }
}
