/*
 * Property read by get with no argument, also invokable as a Function0.
 */
package kotlin.reflect;

import kotlin.jvm.functions.Function0;

public interface KProperty0Item extends KPropertyDescriptor, Function0 {
    Object get();

    Object getDelegate();

    KFunction0Marker getGetter();
}
