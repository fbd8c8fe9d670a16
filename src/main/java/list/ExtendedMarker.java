/*
 * Marker interface that extends BaseMarker without declaring any members.
 */
package list;

public interface ExtendedMarker extends BaseMarker {}
