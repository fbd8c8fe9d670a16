/*
 * Int wrapper for a color-standard code, with equals and hashCode based only on the value.
 * toString names codes 1, 2, 4 and 6 and formats every other code through
 * StringFormatter.formatIntWrapped.
 */
package app.media12;

import app.format.StringFormatter;

public final class ColorStandard {
   public final int value;

   public ColorStandard(int value) {
      this.value = value;
   }

   public boolean equals(Object other) {
      boolean result;
      if(other instanceof ColorStandard && this.value == ((ColorStandard)other).value) {
         result = true;
      } else {
         result = false;
      }

      return result;
   }

   public int hashCode() {
      return Integer.hashCode(this.value);
   }

   public String toString() {
      int code = this.value;
      String name;
      if(code == 1) {
         name = "ColorStandard.BT709";
      } else if(code == 2) {
         name = "ColorStandard.BT601_PAL";
      } else if(code == 4) {
         name = "ColorStandard.BT601_NTSC";
      } else if(code == 6) {
         name = "ColorStandard.BT2020";
      } else {
         // Codes 0, 3, 5 and anything above 6 end up here. For example, a value of 3 is printed
         // through the ColorStandard( prefix rather than as a name.
         name = StringFormatter.formatIntWrapped(code, "ColorStandard(", ")");
      }

      return name;
   }
}
