/*
 * Joins the session scope and session host contracts into one type, adding no members of its own.
 */
package app.deserialization;

import app.session.SessionScope;

public interface ScopedSession extends SessionScope, SessionHost {
}
