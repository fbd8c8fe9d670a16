/*
 * Mutable pair of an enabled flag and a long timestamp, which start at false and 0.
 */
package app.timeline2;

public final class Timestamped {
   public boolean enabled;
   public long timestamp;
}
