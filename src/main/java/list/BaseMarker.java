/*
 * Marker interface that adds no members to Marker.
 */
package list;

public interface BaseMarker extends Marker {}
