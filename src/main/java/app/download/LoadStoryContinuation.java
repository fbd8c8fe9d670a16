/*
 * Resumable state for MediaDataSource.loadStory, holding label, result and two Releasable
 * references. On resume it stores the result, sets label's sign bit to mark re-entry, and calls
 * loadStory again with null first and itself as continuation.
 */
package app.download;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import effect2.Releasable;

public final class LoadStoryContinuation extends ContinuationImpl {
   public final MediaDataSource dataSource;
   public int label;
   public Releasable pendingReleasable;
   public Releasable releasable;
   public Object result;

   public LoadStoryContinuation(MediaDataSource dataSource, ContinuationImpl completion) {
      super(completion);
      this.dataSource = dataSource;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      this.label |= Integer.MIN_VALUE;
      return this.dataSource.loadStory(null, this);
   }
}
