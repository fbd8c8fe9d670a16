/*
 * Property description that also exposes a setter as a KFunctionItem.
 */
package kotlin.reflect;

public interface KMutablePropertyItem extends KPropertyDescriptor {
    KFunctionItem getSetter();
}
