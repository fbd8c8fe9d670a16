/*
 * Builds an int table once, at class load, that gives the first three Kind positions the case
 * numbers 1, 2 and 3; every other slot stays 0.
 */
package app.editor4;

import app.content.Kind;
import app.lookup.KindCompanion;

// Case table used by switch statements over Kind.
public abstract class KindSwitchMap {
   public static final int[] $SwitchMap$app$content$Kind;

   static {
      int[] mapping = new int[Kind.values().length];
      // Each write has its own NoSuchFieldError catch, so one failing lookup leaves only its slot
      // at 0.
      try {
         KindCompanion companion = Kind.Companion;
         mapping[0] = 1;
      } catch (NoSuchFieldError e) {
      }
      try {
         KindCompanion companion = Kind.Companion;
         mapping[1] = 2;
      } catch (NoSuchFieldError e) {
      }
      try {
         KindCompanion companion = Kind.Companion;
         mapping[2] = 3;
      } catch (NoSuchFieldError e) {
      }
      $SwitchMap$app$content$Kind = mapping;
   }
}
