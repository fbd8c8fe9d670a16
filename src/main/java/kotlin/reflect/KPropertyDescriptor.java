/*
 * Callable describing a property, with a getter and const and lateinit flags.
 */
package kotlin.reflect;

public interface KPropertyDescriptor extends KCallableItem {
    KFunctionMarker getGetter();

    boolean isConst();

    boolean isLateinit();
}
