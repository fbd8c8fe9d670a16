/*
 * Keeps the loop state of AuthStateManager.processPendingLogouts$app across suspensions: the list
 * being walked, its iterator and the current element.
 */
package app.coroutine.flow;

import java.util.Iterator;
import java.util.List;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class IteratorContinuation extends ContinuationImpl {

   public AuthStateManager current;
   public Iterator iterator;
   public int label;
   public List items;
   public final AuthStateManager owner;
   public Object result;


   public IteratorContinuation(AuthStateManager var1, ContinuationImpl var2) {
      super(var2);
      this.owner = var1;
   }

   @Override
   public final Object invokeSuspend(Object var1) {
      this.result = var1;
      this.label |= Integer.MIN_VALUE;
      // Re-enters processPendingLogouts$app with this object, which carries the saved list,
      // iterator and current element.
      return this.owner.processPendingLogouts$app(this);
   }
}
