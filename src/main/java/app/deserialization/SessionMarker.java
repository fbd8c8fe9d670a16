/*
 * Turns a session tag into the route marker type that session hosts return.
 */
package app.deserialization;

import app.session.SessionTag;

public interface SessionMarker extends SessionTag {
}
