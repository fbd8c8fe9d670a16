/*
 * Two event kinds, with ordinal 0 for MOBILE_INSTALL_EVENT and 1 for CUSTOM_APP_EVENTS.
 */
package app.events2;

public enum AppEventType {
    MOBILE_INSTALL_EVENT,
    CUSTOM_APP_EVENTS
}
