/*
 * Resumable state for MediaDataSource.loadPage, holding label, pageId and result. On resume it
 * stores the result, sets label's sign bit to mark re-entry, and calls loadPage again with null
 * first and itself as continuation.
 */
package app.download;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class LoadPageContinuation extends ContinuationImpl {
   public final MediaDataSource dataSource;
   public int label;
   public String pageId;
   public Object result;

   public LoadPageContinuation(MediaDataSource dataSource, ContinuationImpl completion) {
      super(completion);
      this.dataSource = dataSource;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      this.label |= Integer.MIN_VALUE;
      return this.dataSource.loadPage(null, this);
   }
}
