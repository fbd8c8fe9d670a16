/*
 * Int wrapper for a color-transfer code, with value-based equality and hashing. toString names
 * codes 1, 3, 6 and 7 and passes any other code to StringFormatter.formatIntWrapped.
 */
package app.media12;

import app.format.StringFormatter;

public final class ColorTransfer {
   public final int value;

   public ColorTransfer(int value) {
      this.value = value;
   }

   public boolean equals(Object other) {
      boolean result;
      if(other instanceof ColorTransfer && this.value == ((ColorTransfer)other).value) {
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
         name = "ColorTransfer.LINEAR";
      } else if(code == 3) {
         name = "ColorTransfer.SDR_VIDEO";
      } else if(code == 6) {
         name = "ColorTransfer.ST2084";
      } else if(code == 7) {
         name = "ColorTransfer.HLG";
      } else {
         // Reached for codes 0, 2, 4 and 5, for negative codes and for anything above 7. A value
         // of 2, for instance, gets the ColorTransfer( prefix instead of a name.
         name = StringFormatter.formatIntWrapped(code, "ColorTransfer(", ")");
      }

      return name;
   }
}
