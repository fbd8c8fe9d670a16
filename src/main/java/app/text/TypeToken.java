/*
 * AppScope subtype that only forwards the given Class to the AppScope constructor.
 */
package app.text;

import app.event.AppScope;

public final class TypeToken extends AppScope {
    public TypeToken(Class type) {
        super(type);
    }
}
