/*
 * Event source that supplies a transform function, keyed by the shared EditStateType token.
 */
package app.edit.state;

import app.event.base.EventSource;

import kotlin.jvm.functions.Function1;

public interface EditStateSpec extends EventSource {
    public static final EditStateType KEY = EditStateType.TYPE;

    Function1 getTransform();
}
