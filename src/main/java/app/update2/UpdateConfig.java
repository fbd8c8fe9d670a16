/*
 * Immutable set of four update thresholds, two priority minimums and two staleness-in-days
 * minimums, with value-based equals, hashCode and toString. The only constructor fixes the values:
 * priority 0 for flexible, 5 for immediate, and Integer.MAX_VALUE for both staleness limits.
 */
package app.update2;

import app.format.StringFormatter;


/**
 * Thresholds for choosing between flexible and immediate updates by priority and staleness.
 */
public final class UpdateConfig {
   // Minimum update priority for a flexible update
   public final int minPriorityForFlexibleUpdate;
   // Minimum update priority for an immediate update
   public final int minPriorityForImmediateUpdate;
   // Minimum staleness in days for a flexible update
   public final int minStalenessDaysForFlexible;
   // Minimum staleness in days for an immediate update
   public final int minStalenessDaysForImmediate;

   /**
    * This constructor takes no arguments, so every instance holds these same four values and any
    * two instances are equal with equal hashes.
    */
   public UpdateConfig() {
      this.minPriorityForFlexibleUpdate = 0;
      this.minPriorityForImmediateUpdate = 5;
      this.minStalenessDaysForFlexible = Integer.MAX_VALUE;
      this.minStalenessDaysForImmediate = Integer.MAX_VALUE;
   }

   @Override
   public boolean equals(Object other) {
      boolean result;
      if (this == other) {
         result = true;
      } else {
         // When all four fields match, the labeled block breaks out to result = true. A null
         // argument, a non-UpdateConfig argument or any differing field falls through to the early
         // false return.
         matched: {
            if (other instanceof UpdateConfig) {
               UpdateConfig config = (UpdateConfig)other;
               if (this.minPriorityForFlexibleUpdate == config.minPriorityForFlexibleUpdate && this.minPriorityForImmediateUpdate == config.minPriorityForImmediateUpdate && this.minStalenessDaysForFlexible == config.minStalenessDaysForFlexible && this.minStalenessDaysForImmediate == config.minStalenessDaysForImmediate) {
                  break matched;
               }
            }

            result = false;
            return result;
         }

         result = true;
      }

      return result;
   }

   @Override
   public int hashCode() {
      // Fields are combined in declaration order with multiplier 31. The default flexible priority
      // gives 0 * 31 = 0 as the starting hash, and the immediate staleness is added last without a
      // multiplier.
      int hash = Integer.hashCode(this.minPriorityForFlexibleUpdate) * 31;
      hash = StringFormatter.mixHash(this.minPriorityForImmediateUpdate, hash, 31);
      hash = StringFormatter.mixHash(this.minStalenessDaysForFlexible, hash, 31);
      return Integer.hashCode(this.minStalenessDaysForImmediate) + hash;
   }

   @Override
   public String toString() {
      // Each priority is first formatted in its own UpdatePriority(value= builder and then joined
      // in. The staleness ints are appended straight to the outer builder.
      StringBuilder builder = StringFormatter.startBuilder("UpdateConfig(minPriorityForFlexibleUpdate=", StringFormatter.closeWithInt(new StringBuilder("UpdatePriority(value="), this.minPriorityForFlexibleUpdate, ")"), ", minPriorityForImmediateUpdate=", StringFormatter.closeWithInt(new StringBuilder("UpdatePriority(value="), this.minPriorityForImmediateUpdate, ")"), ", minStalenessDaysForFlexible=");
      builder.append(this.minStalenessDaysForFlexible);
      builder.append(", minStalenessDaysForImmediate=");
      return StringFormatter.closeWithInt(builder, this.minStalenessDaysForImmediate, ")");
   }
}
