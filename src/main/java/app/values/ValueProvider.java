/*
 * Supplies an int on request through a single getValue method.
 */
package app.values;

public interface ValueProvider {

    int getValue();

}
