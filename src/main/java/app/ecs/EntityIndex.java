/*
 * Wraps one int and compares by it: equal only to another EntityIndex with the same value, and
 * null is never equal. The hash is the value itself, and toString uses the "EntityId(value="
 * prefix.
 */
package app.ecs;

import app.format.StringFormatter;

public final class EntityIndex {
   public final int value;

   public EntityIndex(int value) {
      this.value = value;
   }

   @Override
   public final boolean equals(Object other) {
      boolean same;
      if (other instanceof EntityIndex && this.value == ((EntityIndex)other).value) {
         same = true;
      } else {
         same = false;
      }

      return same;
   }

   @Override
   public final int hashCode() {
      return Integer.hashCode(this.value);
   }

   @Override
   public final String toString() {
      return StringFormatter.appendAndBuild(new StringBuilder("EntityId(value="), this.value, ")");
   }
}
