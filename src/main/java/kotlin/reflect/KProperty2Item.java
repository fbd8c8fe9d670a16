/*
 * Property that is a Function2, with its getter typed as a KFunction2Marker.
 */
package kotlin.reflect;

import kotlin.jvm.functions.Function2;

public interface KProperty2Item extends KPropertyDescriptor, Function2 {
    KFunction2Marker getGetter();
}
