/*
 * An empty interface with no members, usable only as a type tag.
 */
package app.flow6;

public interface Marker {
}
