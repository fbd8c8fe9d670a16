package util2;

import clock.ActionDispatcher;
import clock.Clock2;

/**
 * defaultHandler starts as ActionDispatcher.INSTANCE but is public and non-final, so any code may
 * replace it.
 */
public abstract class DefaultHolder {
   public static Clock2 defaultHandler;

   static {
      defaultHandler = ActionDispatcher.INSTANCE;
   }
}
