/*
 * Empty marker type for payloads passed to SessionListener.onEvent.
 */
package app.asset;

public interface SessionPayload {}
