/*
 * Empty interface with no methods, acting only as a shared type.
 */
package app.reel;

public interface ReelResult {
}
