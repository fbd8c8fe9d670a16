/*
 * Value pair of an index and a generation: two ids are equal only when both fields match, and the
 * hash mixes both as 31 × index + generation. toString nests the index text inside an outer Entity
 * text.
 */
package app.ecs;

import app.format.StringFormatter;

public final class EntityId {
   public final int generation;
   public final int index;

   public EntityId(int index, int generation) {
      this.index = index;
      this.generation = generation;
   }

   @Override
   public final boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (!(other instanceof EntityId)) {
         return false;
      } else {
         EntityId entity = (EntityId)other;
         if (this.index != entity.index) {
            return false;
         } else {
            return this.generation == entity.generation;
         }
      }
   }

   @Override
   public final int hashCode() {
      int indexHash = Integer.hashCode(this.index);
      int generationHash = Integer.hashCode(this.generation);
      // For example, index 2 and generation 3 give 2 × 31 + 3 = 65; Integer.hashCode returns the
      // int itself.
      return generationHash + indexHash * 31;
   }

   @Override
   public final String toString() {
      // The inner "EntityId(value=…)" text is built the same way EntityIndex.toString builds it,
      // then embedded as the id part.
      String id = StringFormatter.appendAndBuild(new StringBuilder("EntityId(value="), this.index, ")");
      return StringFormatter.appendAndBuild(new StringBuilder("Entity(id=").append(id).append(", generation="), this.generation, ")");
   }
}
