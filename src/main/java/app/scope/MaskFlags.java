/*
 * Singleton whose mask is FLAG_K with FLAG_I and FLAG_J cleared, fixed at class load.
 */
package app.scope;

public final class MaskFlags extends FlagsProvider {
   public static final MaskFlags INSTANCE = new MaskFlags();
   public static final int MASK;

   @Override
   public int mask() {
      return MASK;
   }

   static {
      int flagK = KindFlags.FLAG_K;
      // If FLAG_K were 15, FLAG_I 1 and FLAG_J 2, then MASK would be 12.
      MASK = ~(KindFlags.FLAG_I | KindFlags.FLAG_J) & flagK;
   }
}
