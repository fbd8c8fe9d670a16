/*
 * Mutable KProperty1Item: set takes two objects, and getSetter returns a KFunction2Item.
 */
package kotlin.reflect;

public interface KMutableProperty1Item extends KProperty1Item, KMutablePropertyItem {
    KFunction2Item getSetter();

    void set(Object obj, Object obj2);
}
