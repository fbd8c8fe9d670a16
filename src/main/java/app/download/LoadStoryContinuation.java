package app.download;

import app.coroutines5.ContextContinuation;
import effect2.Releasable;

public final class LoadStoryContinuation extends ContextContinuation {
   public final MediaDataSource dataSource;
   public int label;
   public Releasable pendingReleasable;
   public Releasable releasable;
   public Object result;

   public LoadStoryContinuation(MediaDataSource dataSource, ContextContinuation completion) {
      super(completion);
      this.dataSource = dataSource;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      // OR-ing in Integer.MIN_VALUE keeps label's step bits, so 2 becomes 0x80000002, which is
      // negative as an int.
      this.label |= Integer.MIN_VALUE;
      return this.dataSource.loadStory(null, this);
   }
}
