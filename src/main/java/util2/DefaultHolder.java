package util2;

import kotlinx.datetime.Clock;

/**
 * defaultHandler starts as the system clock but is public and non-final, so any code may
 * replace it.
 */
public abstract class DefaultHolder {
   public static Clock defaultHandler;

   static {
      defaultHandler = Clock.System.INSTANCE;
   }
}
