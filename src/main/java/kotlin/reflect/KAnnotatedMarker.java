/*
 * Adds nothing to KAnnotatedItem; implementers need only provide getAnnotations.
 */
package kotlin.reflect;

public interface KAnnotatedMarker extends KAnnotatedItem {
}
