/*
 * One shared MapKeyComparator, built at class load from CategoryProperty.INSTANCE and six fixed
 * names in a set order.
 */
package music;

import app.sorting.MapKeyComparator;

import utils.UriUtils;

public abstract class Presets {

   public static final MapKeyComparator presetNames;

   static {
      presetNames = UriUtils.createComparator(CategoryProperty.INSTANCE, new String[]{"Dreamy", "Happy", "Inspirational", "Romantic", "Rhythmic", "Joyful"});
   }

}
