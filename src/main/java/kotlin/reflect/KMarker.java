/*
 * Memberless interface that KClassifierInfo extends as a plain type tag.
 */
package kotlin.reflect;

public interface KMarker {
}
