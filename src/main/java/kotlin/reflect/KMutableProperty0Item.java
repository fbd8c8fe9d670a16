/*
 * Mutable form of KProperty0Item, whose setter is exposed as a KFunction1Item.
 */
package kotlin.reflect;

public interface KMutableProperty0Item extends KProperty0Item, KMutablePropertyItem {
    KFunction1Item getSetter();
}
