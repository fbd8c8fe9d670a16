/*
 * Declares an empty interface, usable only as a type tag for classes that implement it.
 */
package export;

public interface ExportMarker {}
