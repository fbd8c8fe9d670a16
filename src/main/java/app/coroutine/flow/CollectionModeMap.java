/*
 * Builds, once at class load, a table indexed by ReactiveStoreManager ordinal that maps entries to
 * small case numbers.
 */
package app.coroutine.flow;

import app.social.ReactiveStoreManager;
import constants.EnumConstant;

public abstract class CollectionModeMap {

   public static final int[] $SwitchMap$app$social$ReactiveStoreManager;


   // ordinal lookup table used when switching over the enum
   static {
      // Sized from values() so every ordinal has a slot; slots left unset stay 0, which matches no
      // case.
      int[] var0 = new int[ReactiveStoreManager.values().length];
      try {
         EnumConstant var1 = ReactiveStoreManager.CONSTANT;
         var0[1] = 1;
      } catch (NoSuchFieldError var3) {}
      try {
         EnumConstant var1 = ReactiveStoreManager.CONSTANT;
         var0[2] = 2;
      } catch (NoSuchFieldError var2) {}
      $SwitchMap$app$social$ReactiveStoreManager = var0;
   }
}
