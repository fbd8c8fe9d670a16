/*
 * Callback contract in which onEvent receives an EventSource for each delivered event.
 */
package app.event.base;

public interface EventListener {
    void onEvent(EventSource source);
}
