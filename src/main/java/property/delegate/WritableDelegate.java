/*
 * Property delegate that can also store a new value for the owning object.
 */
package property.delegate;

import kotlin.reflect.KPropertyDescriptor;

public interface WritableDelegate extends ReadableDelegate {
    void setValue(Object thisRef, KPropertyDescriptor property, Object value);
}
