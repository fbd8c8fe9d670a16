/*
 * Singleton whose seven static accessors each return one KindFlags constant unchanged.
 * ScopeMembers.INSTANCE exposes it to implementers.
 */
package app.scope;

public final class ScopeFlags {
   public static final ScopeFlags INSTANCE = new ScopeFlags();

   public static int flagL() {
      return KindFlags.FLAG_L;
   }

   public static int flagI() {
      return KindFlags.FLAG_I;
   }

   public static int flagE() {
      return KindFlags.FLAG_E;
   }

   public static int flagH() {
      return KindFlags.FLAG_H;
   }

   public static int flagF() {
      return KindFlags.FLAG_F;
   }

   public static int flagG() {
      return KindFlags.FLAG_G;
   }

   public static int flagJ() {
      return KindFlags.FLAG_J;
   }
}
