/*
 * Five kinds of analytics event, from sessions to element interactions.
 */
package analytics2;

public enum EventType {
    SESSIONS,
    APP_LIFECYCLES,
    DEEP_LINKS,
    SCREEN_VIEWS,
    ELEMENT_INTERACTIONS
}
