/*
 * Exposes a persistent parameter map and a keyed withValue method that returns a ParameterHolder.
 */
package app.core3;

import kotlinx.collections.immutable.PersistentMap;

public interface ParameterHolder {
    ParameterHolder withValue(String key, String newValue);

    PersistentMap getParameters();
}
