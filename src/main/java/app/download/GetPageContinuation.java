/*
 * Carries the state of a suspended MediaDataSource.getPage call; on resume it stores the result
 * and re-enters getPage with itself.
 */
package app.download;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class GetPageContinuation extends ContinuationImpl {
   public final MediaDataSource dataSource;
   public int label;
   public Object result;

   public GetPageContinuation(MediaDataSource dataSource, ContinuationImpl completion) {
      super(completion);
      this.dataSource = dataSource;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      // Setting the sign bit marks this continuation as re-entered, so getPage can reuse it rather
      // than make a new one.
      this.label |= Integer.MIN_VALUE;
      return this.dataSource.getPage(this);
   }
}
