/*
 * Empty root of the BaseMarker and ExtendedMarker interfaces, declaring no members.
 */
package list;

public interface Marker {
}
