/*
 * Holds the label, result and saved locals of a suspended UiUtils.animateFling call (offsets,
 * scale, an animating flag, a timestamp and a counter) so the call can go on after it suspends.
 */
package app.editor.render;

import app.util2.UiUtils;
import callbacks.ComposeLambdaFunction;
import client.ClientQueueManager;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class LayoutSuspendState extends ContinuationImpl {
   public int label;

   public Object result;

   public ClientQueueManager surface;
   public ComposeLambdaFunction layoutState;
   public int flags;
   public float offsetX;
   public float offsetY;
   public float scale;
   public boolean animating;
   public long timestamp;
   public int counter;


   public LayoutSuspendState(Continuation var1) {
      super(var1);
   }

   @Override
   public final Object invokeSuspend(Object var1) {
      this.result = var1;
      // marks the call as a resumption of this continuation
      this.label |= Integer.MIN_VALUE;
      // Both leading arguments are null on re-entry; animateFling gets this object as its
      // continuation and reads its state from it.
      return UiUtils.animateFling(null, null, this);
   }
}
