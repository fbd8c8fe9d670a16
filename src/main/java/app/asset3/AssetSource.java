/*
 * Exposes one accessor, getSource, returning a TypeInfo from the implementer.
 */
package app.asset3;

import app.reflect.TypeInfo;

public interface AssetSource {
    TypeInfo getSource();
}
