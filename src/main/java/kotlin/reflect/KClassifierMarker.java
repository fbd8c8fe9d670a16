/*
 * Extends KClassifierItem without adding members, so it only narrows the type.
 */
package kotlin.reflect;

public interface KClassifierMarker extends KClassifierItem {
}
