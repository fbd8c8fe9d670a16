/*
 * Resumes a suspended cached-user lookup in UserDataRepository and wraps the string it yields in a
 * LiftUserToken.
 */
package app.coroutine.flow;

import app.social.LiftUserToken;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class SourceResultContinuation extends ContinuationImpl {

   public int label;
   public final UserDataRepository source;
   public Object result;


   public SourceResultContinuation(UserDataRepository var1, ContinuationImpl var2) {
      super(var2);
      this.source = var1;
   }

   @Override
   public final Object invokeSuspend(Object var1) {
      this.result = var1;
      this.label |= Integer.MIN_VALUE;
      var1 = this.source.getCachedUser(this);
      // If getCachedUser suspends again, the marker is returned unchanged so the caller suspends
      // too.
      if(var1 == CoroutineSingletons.COROUTINE_SUSPENDED) {
         return var1;
      } else {
         String var2 = (String)var1;
         // A null cached value gives null rather than a token; a value such as "abc" gives new
         // LiftUserToken("abc").
         return var2 != null?new LiftUserToken(var2):null;
      }
   }
}
