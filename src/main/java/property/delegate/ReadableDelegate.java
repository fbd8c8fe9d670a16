/*
 * Read side of a property delegate, given the owning object and the property descriptor.
 */
package property.delegate;

import kotlin.reflect.KPropertyDescriptor;

public interface ReadableDelegate {
    Object getValue(Object thisRef, KPropertyDescriptor property);
}
