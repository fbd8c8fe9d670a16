/*
 * The base callback shape in this package: one method that receives an event as a string id.
 */
package app.datetime;

public interface EventTarget {
    void onEvent(String id);
}
