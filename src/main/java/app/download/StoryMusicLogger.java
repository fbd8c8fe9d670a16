package app.download;

import app.codec.DeferredValueSupplier;
import app.coroutines5.LambdaContinuation;
import arrow.core.Either;
import app.logging.Logger2;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class StoryMusicLogger extends LambdaContinuation implements Function2 {
   public Object result;

   public StoryMusicLogger() {
      super(2, null);
   }

   /**
    * Each call returns a new instance holding value and leaves this instance unchanged.
    */
   @Override
   public final mk.a_2 create(Object value, mk.a_2 completion) {
      StoryMusicLogger lambda = new StoryMusicLogger(2, completion);
      lambda.result = value;
      return lambda;
   }

   @Override
   public final Object invoke(Object value, Object continuation) {
      return ((StoryMusicLogger)this.create(value, (mk.a_2)continuation)).invokeSuspend(Unit.INSTANCE);
   }

   /**
    * Logs every result, Left or not, and always returns Unit. The result must be a Result or the
    * cast fails.
    */
   @Override
   public final Object invokeSuspend(Object outcome) {
      nk.a_2 suspended = nk.a_2.COROUTINE_SUSPENDED;
      gk.s_2.b(outcome);
      Either state = (Either)this.result;
      Logger2.logDeferred("StoryMusicRepository", new DeferredValueSupplier(state, 11));
      return Unit.INSTANCE;
   }

   public StoryMusicLogger(int arity, mk.a_2 completion) {
      super(arity, completion);
   }
}
