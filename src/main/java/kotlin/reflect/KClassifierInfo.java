/*
 * Classifier with display and qualified names, hashCode and a sameAs equality check.
 */
package kotlin.reflect;

public interface KClassifierInfo extends KMarker, KAnnotatedItem, KClassifierItem {
    String displayName();

    String qualifiedName();

    @Override
    int hashCode();

    boolean sameAs(Object obj);
}
