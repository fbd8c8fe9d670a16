/*
 * Wraps an int color-format code so that instances compare, hash and print by value. equals and
 * hashCode look only at the int, so two instances built from the same code are equal. toString
 * maps each recognized code to a readable name through a chain of matches checks. Any other code
 * goes to StringFormatter.formatIntWrapped with a ColorFormat( prefix and a ) suffix.
 */
package app.media12;

import app.format.StringFormatter;

public final class ColorFormat {
   /**
    * Raw code. Any int is accepted, including values that toString has no name for.
    */
   public final int value;

   public ColorFormat(int value) {
      this.value = value;
   }

   /**
    * Plain int equality, used by every branch of toString. For example, matches(21, 21) is true
    * and matches(21, 19) is false.
    */
   public static final boolean matches(int first, int second) {
      boolean result;
      if(first == second) {
         result = true;
      } else {
         result = false;
      }

      return result;
   }

   public boolean equals(Object other) {
      boolean result;
      if(other instanceof ColorFormat && this.value == ((ColorFormat)other).value) {
         result = true;
      } else {
         result = false;
      }

      return result;
   }

   /**
    * Matches equals, since both depend only on value, so equal instances land in the same hash
    * bucket.
    */
   public int hashCode() {
      return Integer.hashCode(this.value);
   }

   public String toString() {
      // Each branch tests a different constant, so at most one branch can match, and the order of
      // the branches does not change the result. For example, a value of 21 falls through twenty
      // checks and selects FormatYUV420SemiPlanar.
      int code = this.value;
      String name;
      if(matches(code, 1)) {
         name = "ColorFormat.FormatMonochrome";
      } else if(matches(code, 2)) {
         name = "ColorFormat.Format8bitRGB332";
      } else if(matches(code, 3)) {
         name = "ColorFormat.Format12bitRGB444";
      } else if(matches(code, 4)) {
         name = "ColorFormat.Format16bitARGB4444";
      } else if(matches(code, 5)) {
         name = "ColorFormat.Format16bitARGB1555";
      } else if(matches(code, 6)) {
         name = "ColorFormat.Format16bitRGB565";
      } else if(matches(code, 7)) {
         name = "ColorFormat.Format16bitBGR565";
      } else if(matches(code, 8)) {
         name = "ColorFormat.Format18bitRGB666";
      } else if(matches(code, 9)) {
         name = "ColorFormat.Format18bitARGB1665";
      } else if(matches(code, 10)) {
         name = "ColorFormat.Format19bitARGB1666";
      } else if(matches(code, 11)) {
         name = "ColorFormat.Format24bitRGB888";
      } else if(matches(code, 12)) {
         name = "ColorFormat.Format24bitBGR888";
      } else if(matches(code, 13)) {
         name = "ColorFormat.Format24bitARGB1887";
      } else if(matches(code, 14)) {
         name = "ColorFormat.Format25bitARGB1888";
      } else if(matches(code, 15)) {
         name = "ColorFormat.Format32bitBGRA8888";
      } else if(matches(code, 16)) {
         name = "ColorFormat.Format32bitARGB8888";
      } else if(matches(code, 17)) {
         name = "ColorFormat.FormatYUV411Planar";
      } else if(matches(code, 18)) {
         name = "ColorFormat.FormatYUV411PackedPlanar";
      } else if(matches(code, 19)) {
         name = "ColorFormat.FormatYUV420Planar";
      } else if(matches(code, 20)) {
         name = "ColorFormat.FormatYUV420PackedPlanar";
      } else if(matches(code, 21)) {
         name = "ColorFormat.FormatYUV420SemiPlanar";
      } else if(matches(code, 22)) {
         name = "ColorFormat.FormatYUV422Planar";
      } else if(matches(code, 23)) {
         name = "ColorFormat.FormatYUV422PackedPlanar";
      } else if(matches(code, 24)) {
         name = "ColorFormat.FormatYUV422SemiPlanar";
      } else if(matches(code, 25)) {
         name = "ColorFormat.FormatYCbYCr";
      } else if(matches(code, 26)) {
         name = "ColorFormat.FormatYCrYCb";
      } else if(matches(code, 27)) {
         name = "ColorFormat.FormatCbYCrY";
      } else if(matches(code, 28)) {
         name = "ColorFormat.FormatCrYCbY";
      } else if(matches(code, 29)) {
         name = "ColorFormat.FormatYUV444Interleaved";
      } else if(matches(code, 30)) {
         name = "ColorFormat.FormatRawBayer8bit";
      } else if(matches(code, 31)) {
         name = "ColorFormat.FormatRawBayer10bit";
      } else if(matches(code, 32)) {
         name = "ColorFormat.FormatRawBayer8bitcompressed";
      } else if(matches(code, 33)) {
         name = "ColorFormat.FormatL2";
      } else if(matches(code, 34)) {
         name = "ColorFormat.FormatL4";
      } else if(matches(code, 35)) {
         name = "ColorFormat.FormatL8";
      } else if(matches(code, 36)) {
         name = "ColorFormat.FormatL16";
      } else if(matches(code, 37)) {
         name = "ColorFormat.FormatL24";
      } else if(matches(code, 38)) {
         name = "ColorFormat.FormatL32";
      } else if(matches(code, 39)) {
         name = "ColorFormat.FormatYUV420PackedSemiPlanar";
      } else if(matches(code, 40)) {
         name = "ColorFormat.FormatYUV422PackedSemiPlanar";
      } else if(matches(code, 41)) {
         name = "ColorFormat.Format18BitBGR666";
      } else if(matches(code, 42)) {
         name = "ColorFormat.Format24BitARGB6666";
      } else if(matches(code, 43)) {
         name = "ColorFormat.Format24BitABGR6666";
      } else if(matches(code, 54)) {
         name = "ColorFormat.FormatYUVP010";
      } else if(matches(code, 2130706688)) {
         name = "ColorFormat.TI_FormatYUV420PackedSemiPlanar";
      } else if(matches(code, 2130708361)) {
         name = "ColorFormat.FormatSurface";
      } else if(matches(code, 2130710294)) {
         name = "ColorFormat.Format64bitABGRFloat";
      } else if(matches(code, 2130747392)) {
         name = "ColorFormat.Format32bitABGR8888";
      } else if(matches(code, 2130750114)) {
         name = "ColorFormat.Format32bitABGR2101010";
      } else if(matches(code, 2135033992)) {
         name = "ColorFormat.FormatYUV420Flexible";
      } else if(matches(code, 2135042184)) {
         name = "ColorFormat.FormatYUV422Flexible";
      } else if(matches(code, 2135181448)) {
         name = "ColorFormat.FormatYUV444Flexible";
      } else if(matches(code, 2134292616)) {
         name = "ColorFormat.FormatRGBFlexible";
      } else if(matches(code, 2134288520)) {
         name = "ColorFormat.FormatRGBAFlexible";
      } else if(matches(code, 2141391872)) {
         name = "ColorFormat.QCOM_FormatYUV420SemiPlanar";
      } else {
         // Fallback for every code without a name, including zero and negative values. The raw int
         // is passed along with the ColorFormat( prefix and the ) suffix.
         name = StringFormatter.formatIntWrapped(code, "ColorFormat(", ")");
      }

      return name;
   }
}
