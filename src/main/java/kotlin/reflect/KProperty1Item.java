/*
 * Property read by get with one object, and also a Function1. getDelegate takes that same object.
 */
package kotlin.reflect;

import kotlin.jvm.functions.Function1;

public interface KProperty1Item extends KPropertyDescriptor, Function1 {
    Object get(Object obj);

    Object getDelegate(Object obj);

    KFunction1Marker getGetter();
}
