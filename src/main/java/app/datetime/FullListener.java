/*
 * Joins the Listener and Modifier2 callback sets into one type, adding no methods.
 */
package app.datetime;

public interface FullListener extends Listener, Modifier2 {
}
